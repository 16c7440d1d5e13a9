package net.minecraft;

/** Stand-in for Minecraft 1.21.1's TooltipType (basic or advanced tooltips). */
public interface class_1836 {
}
