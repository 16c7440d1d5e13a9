package net.minecraft;

/** Stand-in for Minecraft 1.21.1's RenderTickCounter, which the HUD event is handed. */
public interface class_9779 {
}
