package net.minecraft;

/** Stand-in for Minecraft 1.21.1's IntProperty: whole numbers from min to max. */
public final class class_2758 extends class_2769<Integer> {
    private final int min;
    private final int max;

    /**
     * No check that min is at least 0 and below max, unlike the game, which throws.
     */
    public class_2758(String name, int min, int max) {
        super(name);
        this.min = min;
        this.max = max;
    }

    @Override
    Integer parse(String value) {
        try {
            int parsed = Integer.parseInt(value);
            return parsed >= min && parsed <= max ? parsed : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
