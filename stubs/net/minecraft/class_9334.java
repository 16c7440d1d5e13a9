package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft 1.21.1's DataComponentTypes: the item data that beehive items carry. */
public final class class_9334 {
    public static final class_9331<class_9279> field_49611 = new class_9331<>();
    public static final class_9331<class_9275> field_49623 = new class_9331<>();
    public static final class_9331<List<class_4482.class_9309>> field_49624 = new class_9331<>();
    public static final class_9331<class_9279> field_49628 = new class_9331<>();
}
