package net.minecraft;

/** Stand-in for Minecraft 1.21.1's Util: the game's millisecond clock. */
public final class class_156 {
    public static long method_658() {
        return System.nanoTime() / 1_000_000L;
    }
}
