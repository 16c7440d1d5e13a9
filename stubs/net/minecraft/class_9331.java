package net.minecraft;

/** Stand-in for Minecraft 1.21.1's ComponentType: the key of one kind of item data. */
public final class class_9331<T> {
}
