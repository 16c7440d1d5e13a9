package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Minecraft 1.21.1's Window: its scaled size, and the keys that the host part holds down on it. */
public class class_1041 {
    public final int width;
    public final int height;
    public final Set<Integer> heldKeys = new HashSet<>();

    public class_1041(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public long method_4490() {
        // Gives an identity hash, unlike the game, which gives the GLFW window handle.
        return System.identityHashCode(this);
    }
}
