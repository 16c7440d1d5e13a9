package net.minecraft;

/** Stand-in for Minecraft 1.21.1's BlockEntity: the data a block keeps, saved as NBT. */
public class class_2586 {
    final class_2338 pos;

    public class_2586(class_2338 pos) {
        this.pos = pos;
    }

    public class_2487 method_38244(class_7225.class_7874 registries) {
        return new class_2487();
    }

    public class_2487 method_38242(class_7225.class_7874 registries) {
        return method_38244(registries);
    }
}
