package net.minecraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Stand-in for Minecraft 1.21.1's MutableText: a literal, or a key translated with its arguments filled in. */
public final class class_5250 implements class_2561 {
    /** The game's language: texts by key, filled by the stand-in loader from each mod's lang/en_us.json. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String literal;
    private final String key;
    private final Object[] args;
    class_124 formatting;

    class_5250(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_27692(class_124 formatting) {
        // Replaces any earlier formatting, unlike the game, which adds each to the style.
        this.formatting = formatting;
        return this;
    }

    /** An unknown key reads as the key itself, as in the game. */
    @Override
    public String getString() {
        if (key == null) {
            return literal;
        }
        Object[] values = Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
        return String.format(Locale.ROOT, LANGUAGE.getOrDefault(key, key), values);
    }

    @Override
    public String toString() {
        return getString();
    }
}
