package net.minecraft;

/** Stand-in for Minecraft 1.21.1's ClickableWidget: a box with a message. */
public abstract class class_339 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /**
     * This stub draws a flat grey box with centred text, in place of the game's textured widget.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(x, y, x + width, y + height, 0xFF6F6F6F);
        context.method_27534(class_310.method_1551().field_1772, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }
}
