package org.lwjgl.glfw;

import net.minecraft.class_1041;
import net.minecraft.class_310;

/** Stand-in for LWJGL's GLFW (the game window's keyboard, a device): a key is down while the host part holds it on the window. */
public final class GLFW {
    public static final int GLFW_RELEASE = 0;
    public static final int GLFW_PRESS = 1;
    public static final int GLFW_KEY_O = 79;

    /**
     * Reads only the held keys of the current game window; another handle always gives release,
     * unlike GLFW.
     */
    public static int glfwGetKey(long window, int key) {
        class_1041 gameWindow = class_310.method_1551().method_22683();
        return gameWindow.method_4490() == window && gameWindow.heldKeys.contains(key) ? GLFW_PRESS : GLFW_RELEASE;
    }
}
