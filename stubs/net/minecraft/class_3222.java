package net.minecraft;

/** Stand-in for Minecraft 1.21.1's ServerPlayerEntity: the player on the server, in its world, at its position. */
public class class_3222 {
    private final class_3218 world;
    private final double x;
    private final double y;
    private final double z;

    public class_3222(class_3218 world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_3218 method_51469() {
        return world;
    }

    /** Entity.squaredDistanceTo(x, y, z): from the player's feet. */
    public double method_5649(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }
}
