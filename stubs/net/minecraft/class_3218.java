package net.minecraft;

/** Stand-in for Minecraft 1.21.1's ServerWorld: the server's copy of the world. */
public class class_3218 extends class_1937 {
}
