package net.minecraft;

/** Stand-in for Minecraft 1.21.1's Formatting: the text colours that the mod uses. */
public enum class_124 {
    field_1054(0xFFFF55), field_1060(0x55FF55), field_1065(0xFFAA00), field_1075(0x55FFFF), field_1080(0xAAAAAA);

    final int color;

    class_124(int color) {
        this.color = color;
    }
}
