package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.21.1's NbtCompound: typed NBT values by key; a missing or other-typed value reads as 0, "" or empty. */
public class class_2487 implements class_2520 {
    private final Map<String, class_2520> values = new HashMap<>();

    @Override
    public byte method_10711() {
        return 10;
    }

    public class_2520 method_10566(String key, class_2520 value) {
        return values.put(key, value);
    }

    public void method_10569(String key, int value) {
        values.put(key, new Value((byte) 3, value));
    }

    public void method_10582(String key, String value) {
        values.put(key, new Value((byte) 8, value));
    }

    /**
     * Type 99 matches nothing in this stub, unlike the game, where asking for 99 matches a value
     * of any numeric type.
     */
    public boolean method_10573(String key, int type) {
        class_2520 value = values.get(key);
        return value != null && value.method_10711() == type;
    }

    public int method_10550(String key) {
        return number(key).intValue();
    }

    public short method_10568(String key) {
        return number(key).shortValue();
    }

    public byte method_10571(String key) {
        return number(key).byteValue();
    }

    public String method_10558(String key) {
        return method_10573(key, 8) ? (String) ((Value) values.get(key)).value : "";
    }

    public class_2487 method_10562(String key) {
        return method_10573(key, 10) ? (class_2487) values.get(key) : new class_2487();
    }

    /** The list at key if its values have the given type (or it is empty), else a new empty list. */
    public class_2499 method_10554(String key, int type) {
        if (method_10573(key, 9)) {
            class_2499 list = (class_2499) values.get(key);
            if (list.isEmpty() || list.get(0).method_10711() == type) {
                return list;
            }
        }
        return new class_2499();
    }

    private Number number(String key) {
        return values.get(key) instanceof Value value && value.value instanceof Number number ? number : 0;
    }

    private record Value(byte type, Object value) implements class_2520 {
        @Override
        public byte method_10711() {
            return type;
        }
    }
}
