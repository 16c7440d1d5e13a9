package net.minecraft;

/** Stand-in for Minecraft 1.21.1's GameOptions: the use key and whether the HUD is hidden (F1). */
public class class_315 {
    public final class_304 field_1904 = new class_304();
    public boolean field_1842;
}
