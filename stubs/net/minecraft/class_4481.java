package net.minecraft;

import java.util.Map;

/** Stand-in for Minecraft 1.21.1's BeehiveBlock (beehives and bee nests): its honey level runs from 0 to 5. */
public class class_4481 extends class_2248 {
    public static final class_2758 field_20420 = new class_2758("honey_level", 0, 5);

    public class_4481() {
        method_9590(new class_2680(this, Map.of(field_20420, 0)));
    }
}
