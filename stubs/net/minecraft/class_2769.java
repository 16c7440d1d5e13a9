package net.minecraft;

/** Stand-in for Minecraft 1.21.1's Property: a named block state property. */
public abstract class class_2769<T extends Comparable<T>> {
    final String name;

    protected class_2769(String name) {
        this.name = name;
    }

    /** The value that the text names, or null when it names none of this property's values. */
    abstract T parse(String value);
}
