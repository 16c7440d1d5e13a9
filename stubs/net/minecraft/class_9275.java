package net.minecraft;

import java.util.Map;

/** Stand-in for Minecraft 1.21.1's BlockStateComponent: block state properties by name, as text. */
public class class_9275 {
    private final Map<String, String> properties;

    public class_9275(Map<String, String> properties) {
        this.properties = properties;
    }

    public <T extends Comparable<T>> T method_57418(class_2769<T> property) {
        String value = properties.get(property.name);
        return value == null ? null : property.parse(value);
    }
}
