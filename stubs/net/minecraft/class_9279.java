package net.minecraft;

/** Stand-in for Minecraft 1.21.1's NbtComponent: item data held as an NBT compound. */
public final class class_9279 {
    private final class_2487 nbt;

    /**
     * Neither factory nor getter copies the compound, unlike Minecraft, where both do.
     */
    private class_9279(class_2487 nbt) {
        this.nbt = nbt;
    }

    public static class_9279 method_57456(class_2487 nbt) {
        return new class_9279(nbt);
    }

    public class_2487 method_57461() {
        return nbt;
    }
}
