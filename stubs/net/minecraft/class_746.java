package net.minecraft;

/** Stand-in for Minecraft 1.21.1's ClientPlayerEntity: the player on the client. */
public class class_746 {
}
