package net.minecraft;

/** Stand-in for Minecraft 1.21.1's ClientPlayNetworkHandler: the client's connection, which the mod only hears of. */
public class class_634 {
}
