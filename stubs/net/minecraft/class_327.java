package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

/** Stand-in for Minecraft 1.21.1's TextRenderer: measures text in a java.awt font in place of the game's. */
public class class_327 {
    static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 8);
    private static final FontMetrics METRICS =
            new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(FONT);

    public int method_27525(class_2561 text) {
        return METRICS.stringWidth(text.getString());
    }
}
