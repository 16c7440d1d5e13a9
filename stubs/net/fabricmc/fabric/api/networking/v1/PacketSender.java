package net.fabricmc.fabric.api.networking.v1;

/** Stand-in for Fabric API's PacketSender, which the join event is handed. */
public interface PacketSender {
}
