/*
 * Builds the settings screen for BeeInfoConfig as one centered column: two toggle buttons, three
 * sliders, and a bottom row with Reset and Done. Every widget writes straight into the shared
 * object returned by BeeInfoConfigManager.getConfig(), so changes take effect before anything is
 * saved. Closing the screen normalizes the config, saves it and reopens the parent. Reset restores
 * the defaults, saves, and replaces this screen with a new one. FloatSlider converts between the
 * widget's 0..1 position and a real value range and pushes each change through a FloatSetter
 * callback.
 */
package com.pelnovo.beeinfo.config;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

@Environment(EnvType.CLIENT)
public final class BeeInfoConfigScreen extends class_437 {
    private static final int BUTTON_WIDTH = 240;
    private static final int BUTTON_HEIGHT = 20;
    private static final int ROW_GAP = 24;

    private final class_437 parent;
    private final BeeInfoConfig config;

    /**
     * Normalizing here makes the sliders start from in-range values, even if the shared config was
     * left invalid.
     */
    private BeeInfoConfigScreen(class_437 parent) {
        super(class_2561.method_43471("text.beeinfo.config.title"));
        this.parent = parent;
        this.config = BeeInfoConfigManager.getConfig();
        this.config.normalize();
    }

    public static class_437 create(class_437 parent) {
        return new BeeInfoConfigScreen(parent);
    }

    @Override
    protected void method_25426() {
        // Centers the 240 px column and starts it at height/4 - 12, but never above 40. For
        // example, a height of 240 gives y = 48.
        int left = (this.field_22789 - BUTTON_WIDTH) / 2;
        int y = Math.max(40, this.field_22790 / 4 - 12);

        // Flips the flag and then relabels the button from the new state, so the ON/OFF text
        // always follows the config.
        this.method_37063(class_4185.method_46430(this.worldOverlayMessage(), button -> {
            this.config.setWorldOverlayEnabled(!this.config.isWorldOverlayEnabled());
            button.method_25355(this.worldOverlayMessage());
        }).method_46434(left, y, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
        y += ROW_GAP;

        this.method_37063(class_4185.method_46430(this.inventoryPreviewMessage(), button -> {
            this.config.setInventoryPreviewEnabled(!this.config.isInventoryPreviewEnabled());
            button.method_25355(this.inventoryPreviewMessage());
        }).method_46434(left, y, BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
        y += ROW_GAP;

        // Each slider movement goes through the config setter, which clamps again.
        this.method_37063(new FloatSlider(
                left,
                y,
                BUTTON_WIDTH,
                class_2561.method_43471("text.beeinfo.config.world_scale_value"),
                this.config.getWorldOverlayScale(),
                BeeInfoConfig.MIN_SCALE,
                BeeInfoConfig.MAX_SCALE,
                value -> this.config.setWorldOverlayScale(value)
        ));
        y += ROW_GAP;

        this.method_37063(new FloatSlider(
                left,
                y,
                BUTTON_WIDTH,
                class_2561.method_43471("text.beeinfo.config.inventory_scale_value"),
                this.config.getInventoryOverlayScale(),
                BeeInfoConfig.MIN_SCALE,
                BeeInfoConfig.MAX_SCALE,
                value -> this.config.setInventoryOverlayScale(value)
        ));
        y += ROW_GAP;

        this.method_37063(new FloatSlider(
                left,
                y,
                BUTTON_WIDTH,
                class_2561.method_43471("text.beeinfo.config.world_duration_value"),
                this.config.getWorldOverlayDurationSeconds(),
                BeeInfoConfig.MIN_DURATION_SECONDS,
                BeeInfoConfig.MAX_DURATION_SECONDS,
                value -> this.config.setWorldOverlayDurationSeconds(value)
        ));
        // Leaves an extra 10 px before the bottom row of buttons.
        y += ROW_GAP + 10;

        // (240 - 8) / 2 = 116, so Reset sits at left and Done at left + 124, with an 8 px gap
        // between them.
        int smallWidth = (BUTTON_WIDTH - 8) / 2;
        // Reset saves and then opens a new screen with the same parent. The existing widgets still
        // show the old values, and the new screen reads the defaults.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("text.beeinfo.config.reset"), button -> {
            this.config.reset();
            this.config.normalize();
            BeeInfoConfigManager.save();
            if (this.field_22787 != null) {
                this.field_22787.method_1507(create(this.parent));
            }
        }).method_46434(left, y, smallWidth, BUTTON_HEIGHT).method_46431());

        // Done goes through method_25419, so leaving by this button also normalizes and saves.
        this.method_37063(class_4185.method_46430(class_5244.field_24334, button -> this.method_25419())
                .method_46434(left + BUTTON_WIDTH - smallWidth, y, smallWidth, BUTTON_HEIGHT).method_46431());
    }

    @Override
    public void method_25419() {
        this.config.normalize();
        BeeInfoConfigManager.save();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        // Centers the text using field_22789 / 2, the same value the layout uses to center the
        // buttons.
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 18, 0xFFFFFF);
    }

    private class_2561 worldOverlayMessage() {
        return toggleMessage(class_2561.method_43471("text.beeinfo.config.world_overlay_enabled"), this.config.isWorldOverlayEnabled());
    }

    private class_2561 inventoryPreviewMessage() {
        return toggleMessage(class_2561.method_43471("text.beeinfo.config.inventory_preview_enabled"), this.config.isInventoryPreviewEnabled());
    }

    /**
     * Builds a literal string such as "Label: ON". Only the label part is translated.
     */
    private static class_2561 toggleMessage(class_2561 label, boolean enabled) {
        return class_2561.method_43470(label.getString() + ": " + (enabled ? "ON" : "OFF"));
    }

    @Environment(EnvType.CLIENT)
    private static final class FloatSlider extends class_357 {
        private final class_2561 label;
        private final float min;
        private final float max;
        private final FloatSetter setter;

        private FloatSlider(int x, int y, int width, class_2561 label, float value, float min, float max, FloatSetter setter) {
            // The starting position is computed from the arguments because super() must run before
            // any field is set. The label is refreshed at the end of the constructor, once the
            // label field exists.
            super(x, y, width, BUTTON_HEIGHT, class_5244.field_39003, normalize(value, min, max));
            this.label = label;
            this.min = min;
            this.max = max;
            this.setter = setter;
            this.method_25346();
        }

        @Override
        protected void method_25346() {
            // Shows the converted value with two decimals, for example "...: 1.00".
            float current = denormalize(this.field_22753, this.min, this.max);
            this.method_25355(class_2561.method_43470(this.label.getString() + ": " + formatValue(current)));
        }

        @Override
        protected void method_25344() {
            // Sends the converted value to the setter, then updates the label.
            float current = denormalize(this.field_22753, this.min, this.max);
            this.setter.accept(current);
            this.method_25346();
        }

        /**
         * A range where max <= min maps to 0 instead of dividing by zero or a negative width. For
         * example, 3.5 in the range 1..10 gives 2.5 / 9 ≈ 0.278.
         */
        private static double normalize(float value, float min, float max) {
            if (max <= min) {
                return 0.0;
            }
            return (double) (value - min) / (max - min);
        }

        /**
         * Reverses normalize: 1 + 9 × 0.278 ≈ 3.5.
         */
        private static float denormalize(double value, float min, float max) {
            return (float) (min + (max - min) * value);
        }

        /**
         * Locale.ROOT keeps the decimal separator a period whatever the system locale.
         */
        private static String formatValue(float value) {
            return String.format(Locale.ROOT, "%.2f", value);
        }
    }

    @Environment(EnvType.CLIENT)
    @FunctionalInterface
    private interface FloatSetter {
        void accept(float value);
    }
}
