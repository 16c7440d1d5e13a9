package net.minecraft;

/** Stand-in for Minecraft 1.21.1's ScreenTexts. */
public final class class_5244 {
    public static final class_2561 field_24334 = class_2561.method_43470("Done");
    public static final class_2561 field_39003 = class_2561.method_43473();
}
