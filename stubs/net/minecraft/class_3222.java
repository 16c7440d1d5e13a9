package net.minecraft;

/** Stand-in for Minecraft 1.21.1's ServerPlayerEntity: the player on the server, in its world. */
public class class_3222 {
    private final class_3218 world;

    public class_3222(class_3218 world) {
        this.world = world;
    }

    public class_3218 method_51469() {
        return world;
    }
}
