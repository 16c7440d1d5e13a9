package net.minecraft;

/** Stand-in for Minecraft 1.21.1's Text: literal or translated text. */
public interface class_2561 {
    String getString();

    static class_5250 method_43470(String string) {
        return new class_5250(string, null);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }

    static class_5250 method_43473() {
        return method_43470("");
    }
}
