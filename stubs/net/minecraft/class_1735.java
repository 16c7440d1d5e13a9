package net.minecraft;

/** Stand-in for Minecraft 1.21.1's Slot: an item stack or none, at a place on the screen. */
public class class_1735 {
    public final int field_7873;
    public final int field_7872;
    private final class_1799 stack;

    public class_1735(class_1799 stack, int x, int y) {
        this.stack = stack;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    public class_1799 method_7677() {
        return stack;
    }

    /**
     * Only null means no stack here; the game tests isEmpty on a never-null stack.
     */
    public boolean method_7681() {
        return stack != null;
    }
}
