package net.minecraft;

/** Stand-in for Minecraft 1.21.1's KeyBinding: held while the host part holds it. */
public class class_304 {
    private boolean pressed;

    public boolean method_1434() {
        return pressed;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }
}
