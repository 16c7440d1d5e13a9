package net.minecraft;

import java.util.Map;

/** Stand-in for Minecraft 1.21.1's Block: a block type with its default state. */
public class class_2248 {
    private class_2680 defaultState = new class_2680(this, Map.of());

    public class_2680 method_9564() {
        return defaultState;
    }

    protected void method_9590(class_2680 state) {
        this.defaultState = state;
    }
}
