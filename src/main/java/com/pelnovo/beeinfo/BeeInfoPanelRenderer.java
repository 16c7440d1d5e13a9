/*
 * Draws the fixed-size hive card: a shadowed background with a title and divider, three bee slots,
 * a bee-count line, a honey line, and a honey bar with drips. All positions are fixed offsets from
 * the panel's top-left corner. Every colour passes through applyOpacity, so a single opacity value
 * fades the whole card evenly. The caller sets the scale and position beforehand and passes 0,0.
 */
package com.pelnovo.beeinfo;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
final class BeeInfoPanelRenderer {
    /**
     * Package-visible because the overlay uses it to centre the scaled panel.
     */
    static final int PANEL_WIDTH = 152;
    private static final int PANEL_HEIGHT = 84;

    private static final int COLOR_SHADOW = 0x66000000;
    private static final int COLOR_CARD_BG = 0xFFF5F5F5;
    private static final int COLOR_CARD_BORDER = 0xFFD2D2D2;
    private static final int COLOR_CARD_HIGHLIGHT = 0x66FFFFFF;
    private static final int COLOR_DIVIDER = 0xFFE0E0E0;

    private static final int COLOR_TEXT_DARK = 0xFF2E2E2E;
    private static final int COLOR_TEXT_MID = 0xFF4C4C4C;

    private static final int COLOR_SLOT_BG = 0xFFF9F9F9;
    private static final int COLOR_SLOT_BORDER = 0xFFCFCFCF;
    private static final int COLOR_SLOT_SHADOW = 0x33000000;
    private static final int COLOR_SLOT_EMPTY_OVERLAY = 0x55101010;

    private static final int COLOR_BEE_WING = 0xBFEFF7FF;
    private static final int COLOR_BEE_WING_EDGE = 0xFFB7C4CE;
    private static final int COLOR_BEE_BODY = 0xFFF4C545;
    private static final int COLOR_BEE_BODY_DARK = 0xFFD29A28;
    private static final int COLOR_BEE_BODY_HIGHLIGHT = 0x80FFF2A6;
    private static final int COLOR_BEE_STRIPE = 0xFF262626;
    private static final int COLOR_BEE_EYE = 0xFF66C6E8;
    private static final int COLOR_BEE_OUTLINE = 0xFF5E4A1B;

    private static final int COLOR_BAR_BORDER = 0xFFB8B8B8;
    private static final int COLOR_BAR_EMPTY_TOP = 0xFFD8E8F2;
    private static final int COLOR_BAR_EMPTY_BOTTOM = 0xFFC5D7E3;
    private static final int COLOR_BAR_FILL_TOP = 0xFFFFD86A;
    private static final int COLOR_BAR_FILL_BOTTOM = 0xFFE98A1A;
    private static final int COLOR_BAR_FILL_DARK = 0xFFCC6C00;
    private static final int COLOR_BAR_GLOW = 0x66FFD17A;
    private static final int COLOR_BAR_GLASS_HIGHLIGHT = 0x66FFFFFF;

    private BeeInfoPanelRenderer() {
    }

    /**
     * Always returns the fixed height, whatever the data.
     */
    static int getPanelHeight(BeeInfoData info) {
        return PANEL_HEIGHT;
    }

    /**
     * The vertical layout from y is: title at 5, divider at 19, slots at 22 to 45, bee text at 47,
     * honey text at 58, and the bar from 69 to 79, inside the 84-pixel card.
     */
    static void render(class_332 context, class_327 font, BeeInfoData info, int x, int y, float opacity) {
        drawCard(context, x, y, PANEL_WIDTH, PANEL_HEIGHT, opacity);

        drawCenteredText(context, font, class_2561.method_43471("text.beeinfo.title"), x + (PANEL_WIDTH / 2), y + 5,
                COLOR_TEXT_DARK, opacity);

        drawBeeSlots(context, info, x, y, opacity);

        // When the count is unknown, only the maximum is passed as a format argument.
        class_2561 beeText = info.hasBeeCount()
                ? class_2561.method_43469("text.beeinfo.bees_short", info.beeCount(), BeeInfoData.MAX_BEES)
                : class_2561.method_43469("text.beeinfo.bees_unknown_short", BeeInfoData.MAX_BEES);
        drawCenteredText(context, font, beeText, x + (PANEL_WIDTH / 2), y + 47, COLOR_TEXT_MID, opacity);

        class_2561 honeyText = info.hasHoneyLevel()
                ? class_2561.method_43469("text.beeinfo.honey_short", info.honeyPercent())
                : class_2561.method_43471("text.beeinfo.honey_unknown");
        drawCenteredText(context, font, honeyText, x + (PANEL_WIDTH / 2), y + 58, COLOR_TEXT_MID, opacity);

        // The bar is 128 wide with a 12-pixel margin on each side. A -1 level tells drawHoneyBar
        // to draw only the empty bar.
        drawHoneyBar(context, x + 12, y + 69, PANEL_WIDTH - 24, 10, info.hasHoneyLevel() ? info.honeyLevel() : -1,
                opacity);
    }

    private static void drawBeeSlots(class_332 context, BeeInfoData info, int panelX, int panelY, float opacity) {
        int slotSize = 23;
        int gap = 4;
        // Three slots span 23*3 + 4*2 = 77 pixels, so startX = panelX + (152 - 77) / 2 = panelX +
        // 37, and the slots begin at offsets 37, 64 and 91.
        int slotsWidth = slotSize * 3 + gap * 2;
        int startX = panelX + (PANEL_WIDTH - slotsWidth) / 2;
        int slotY = panelY + 22;
        // -1 marks an unknown count, which the two checks below treat differently from zero.
        int bees = info.hasBeeCount() ? info.beeCount() : -1;

        for (int i = 0; i < 3; i++) {
            int slotX = startX + i * (slotSize + gap);

            context.method_25294(slotX + 1, slotY + 1, slotX + slotSize + 1, slotY + slotSize + 1,
                    applyOpacity(COLOR_SLOT_SHADOW, opacity));
            context.method_25294(slotX, slotY, slotX + slotSize, slotY + slotSize, applyOpacity(COLOR_SLOT_BG, opacity));
            drawBorder(context, slotX, slotY, slotSize, slotSize, COLOR_SLOT_BORDER, opacity);

            // Unknown count shows a bee in every slot
            if (bees < 0 || i < bees) {
                drawBeeIcon(context, slotX + 3, slotY + 3, opacity);
            }

            // With a known count of 1, slot 0 gets a bee and slots 1 and 2 get the dark overlay.
            // With an unknown count, every slot shows a bee and none is darkened. Counts above 3
            // fill all three slots.
            boolean filled = bees >= 0 && i < bees;
            if (bees >= 0 && !filled) {
                context.method_25294(slotX + 1, slotY + 1, slotX + slotSize - 1, slotY + slotSize - 1,
                        applyOpacity(COLOR_SLOT_EMPTY_OVERLAY, opacity));
            }
        }
    }

    /**
     * Builds a 16 by 13 pixel bee from rectangles, inset 3 pixels within the 23-pixel slot. Later
     * rectangles paint over earlier ones, so the order sets the layering: wings, antennae, body,
     * highlight, stripes, dark base, eyes, then the outline.
     */
    private static void drawBeeIcon(class_332 context, int x, int y, float opacity) {
        context.method_25294(x + 1, y + 2, x + 6, y + 5, applyOpacity(COLOR_BEE_WING, opacity));
        context.method_25294(x + 10, y + 2, x + 15, y + 5, applyOpacity(COLOR_BEE_WING, opacity));
        context.method_25294(x + 2, y + 2, x + 6, y + 3, applyOpacity(COLOR_BEE_WING_EDGE, opacity));
        context.method_25294(x + 10, y + 2, x + 14, y + 3, applyOpacity(COLOR_BEE_WING_EDGE, opacity));

        context.method_25294(x + 6, y + 1, x + 7, y + 3, applyOpacity(COLOR_BEE_OUTLINE, opacity));
        context.method_25294(x + 9, y + 1, x + 10, y + 3, applyOpacity(COLOR_BEE_OUTLINE, opacity));

        context.method_25294(x + 4, y + 4, x + 12, y + 13, applyOpacity(COLOR_BEE_BODY, opacity));
        context.method_25294(x + 5, y + 5, x + 11, y + 7, applyOpacity(COLOR_BEE_BODY_HIGHLIGHT, opacity));
        context.method_25294(x + 4, y + 7, x + 12, y + 8, applyOpacity(COLOR_BEE_STRIPE, opacity));
        context.method_25294(x + 4, y + 10, x + 12, y + 11, applyOpacity(COLOR_BEE_STRIPE, opacity));
        context.method_25294(x + 4, y + 12, x + 12, y + 13, applyOpacity(COLOR_BEE_BODY_DARK, opacity));

        context.method_25294(x + 5, y + 8, x + 6, y + 10, applyOpacity(COLOR_BEE_EYE, opacity));
        context.method_25294(x + 10, y + 8, x + 11, y + 10, applyOpacity(COLOR_BEE_EYE, opacity));

        drawBorder(context, x + 4, y + 4, 8, 9, COLOR_BEE_OUTLINE, opacity);
    }

    private static void drawCard(class_332 context, int x, int y, int width, int height, float opacity) {
        // The shadow is the same rectangle offset 3 pixels down and right, drawn first so the card
        // covers all of it except the offset strip.
        context.method_25294(x + 3, y + 3, x + width + 3, y + height + 3, applyOpacity(COLOR_SHADOW, opacity));
        context.method_25294(x, y, x + width, y + height, applyOpacity(COLOR_CARD_BG, opacity));
        drawBorder(context, x, y, width, height, COLOR_CARD_BORDER, opacity);

        context.method_25294(x + 1, y + 1, x + width - 1, y + 2, applyOpacity(COLOR_CARD_HIGHLIGHT, opacity));
        // A 1-pixel divider under the title, inset 12 pixels from each side.
        context.method_25294(x + 12, y + 19, x + width - 12, y + 20, applyOpacity(COLOR_DIVIDER, opacity));
    }

    private static void drawHoneyBar(class_332 context, int x, int y, int width, int height, int honeyLevel, float opacity) {
        context.method_25296(x, y, x + width, y + height, applyOpacity(COLOR_BAR_EMPTY_TOP, opacity),
                applyOpacity(COLOR_BAR_EMPTY_BOTTOM, opacity));
        drawBorder(context, x, y, width, height, COLOR_BAR_BORDER, opacity);

        // With an unknown level, the bar stays empty and no highlight, fill or drips are drawn.
        if (honeyLevel < 0) {
            return;
        }

        int innerX = x + 1;
        int innerY = y + 1;
        int innerWidth = width - 2;
        int innerHeight = height - 2;
        float fillRatio = honeyLevel / (float) BeeInfoData.MAX_HONEY;
        // The fill stays 1 pixel inside the border. For the panel's 128-wide bar, innerWidth is
        // 126, so a ratio of 0.5 gives a fillWidth of round(63.0) = 63.
        int fillWidth = Math.round(innerWidth * fillRatio);

        context.method_25294(innerX + 1, innerY + 1, innerX + innerWidth - 1, innerY + 2,
                applyOpacity(COLOR_BAR_GLASS_HIGHLIGHT, opacity));

        // A level of zero rounds to no fill, and the fill layers are skipped.
        if (fillWidth > 0) {
            context.method_25296(innerX, innerY, innerX + fillWidth, innerY + innerHeight,
                    applyOpacity(COLOR_BAR_FILL_TOP, opacity), applyOpacity(COLOR_BAR_FILL_BOTTOM, opacity));
            context.method_25294(innerX + 1, innerY + 1, innerX + fillWidth - 1, innerY + 3,
                    applyOpacity(COLOR_BAR_GLOW, opacity));
            context.method_25294(innerX, innerY + innerHeight - 2, innerX + fillWidth, innerY + innerHeight,
                    applyOpacity(COLOR_BAR_FILL_DARK, opacity));
        }

        // Drip lengths scale with the ratio. At 1.0 they are 5, 7 and 4 pixels. At 0.5 they are
        // round(2.5) = 3, round(3.5) = 4 and round(2.0) = 2. At or below 0.2, no drips are drawn.
        if (fillRatio > 0.2F) {
            int dripBaseY = y + height;
            drawDrip(context, x + 16, dripBaseY, 4, Math.round(5 * fillRatio), fillWidth, x, opacity);
            drawDrip(context, x + (width / 2) - 2, dripBaseY, 5, Math.round(7 * fillRatio), fillWidth, x, opacity);
            drawDrip(context, x + width - 22, dripBaseY, 3, Math.round(4 * fillRatio), fillWidth, x, opacity);
        }
    }

    /**
     * Draws one drip hanging from the bar's bottom edge down to y + height, with the same
     * gradient, glow and dark base as the fill.
     */
    private static void drawDrip(class_332 context, int x, int y, int width, int height, int fillWidth, int barX,
                                 float opacity) {
        // Only drip below the filled part of the bar
        if (height <= 0 || x - barX > fillWidth - 2) {
            return;
        }

        int bottom = y + height;
        context.method_25296(x, y, x + width, bottom, applyOpacity(COLOR_BAR_FILL_TOP, opacity),
                applyOpacity(COLOR_BAR_FILL_BOTTOM, opacity));
        context.method_25294(x + 1, y, x + width - 1, y + 1, applyOpacity(COLOR_BAR_GLOW, opacity));
        context.method_25294(x, bottom - 1, x + width, bottom, applyOpacity(COLOR_BAR_FILL_DARK, opacity));
    }

    /**
     * The four 1-pixel edges lie inside the given rectangle, so the border never extends past
     * width or height.
     */
    private static void drawBorder(class_332 context, int x, int y, int width, int height, int color, float opacity) {
        int tinted = applyOpacity(color, opacity);
        context.method_25294(x, y, x + width, y + 1, tinted);
        context.method_25294(x, y + height - 1, x + width, y + height, tinted);
        context.method_25294(x, y, x + 1, y + height, tinted);
        context.method_25294(x + width - 1, y, x + width, y + height, tinted);
    }

    private static void drawCenteredText(class_332 context, class_327 font, class_2561 text, int centerX, int y,
                                         int color, float opacity) {
        // Centres the text by shifting it left by half of what font.method_27525 returns for it.
        // Integer division drops any odd pixel.
        int textX = centerX - font.method_27525(text) / 2;
        context.method_51439(font, text, textX, y, applyOpacity(color, opacity), false);
    }

    /**
     * Scales only the alpha byte and keeps the RGB bits. For example, alpha 0x66 (102) at opacity
     * 0.5 becomes 51 (0x33), and opacity 1 returns the colour unchanged. The clamp keeps the
     * result in 0 to 255.
     */
    private static int applyOpacity(int color, float opacity) {
        int alpha = (color >>> 24) & 0xFF;
        int tintedAlpha = Math.max(0, Math.min(255, Math.round(alpha * opacity)));
        return (tintedAlpha << 24) | (color & 0xFFFFFF);
    }
}
