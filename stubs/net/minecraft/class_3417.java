package net.minecraft;

/** Stand-in for Minecraft 1.21.1's SoundEvents: a bee entering and leaving a hive. */
public final class class_3417 {
    public static final class_3414 field_20609 = new class_3414(class_2960.method_60655("minecraft", "block.beehive.enter"));
    public static final class_3414 field_20610 = new class_3414(class_2960.method_60655("minecraft", "block.beehive.exit"));
}
