package net.minecraft;

/** Stand-in for Minecraft 1.21.1's Item: an item with its name. */
public class class_1792 {
    final class_2561 name;

    public class_1792(class_2561 name) {
        this.name = name;
    }

    /** Stand-in for Item.TooltipContext. */
    public interface class_9635 {
    }
}
