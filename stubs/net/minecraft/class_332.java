package net.minecraft;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.21.1's DrawContext: paints a frame on a BufferedImage, at the window's scaled size. */
public class class_332 {
    public final BufferedImage image;
    /** The text drawn in this frame, in order, for the host part to read. */
    public final List<String> texts = new ArrayList<>();
    private final Graphics2D graphics;
    private final class_4587 matrices = new class_4587();

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setFont(class_327.FONT);
    }

    public int method_51421() {
        return image.getWidth();
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        method_25296(x1, y1, x2, y2, color, color);
    }

    public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
        graphics.setTransform(matrices.peek());
        graphics.setPaint(new GradientPaint(0, y1, new Color(colorTop, true), 0, y2, new Color(colorBottom, true)));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        String string = text.getString();
        texts.add(string);
        // As in the game, a colour whose alpha is almost 0 is drawn opaque.
        int argb = (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
        graphics.setTransform(matrices.peek());
        if (shadow) {
            graphics.setColor(new Color((argb & 0xFCFCFCFC) >>> 2 | argb & 0xFF000000, true));
            graphics.drawString(string, x + 1, y + 8);
        }
        graphics.setColor(new Color(argb, true));
        // The text is drawn in a java.awt font, so its pixels and widths differ from those of the
        // game's own font.
        graphics.drawString(string, x, y + 7);
        return x + textRenderer.method_27525(text);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_51439(textRenderer, text, centerX - textRenderer.method_27525(text) / 2, y, color, true);
    }
}
