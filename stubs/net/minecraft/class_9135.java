package net.minecraft;

/** Stand-in for Minecraft 1.21.1's PacketCodecs: the variable-length int. */
public final class class_9135 {
    public static final class_9139<class_9129, Integer> field_48550 = class_9139.of(class_9129::method_10804, class_9129::method_10816);
}
