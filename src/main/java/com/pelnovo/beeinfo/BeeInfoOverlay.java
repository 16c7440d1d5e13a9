/*
 * Keeps one hive-info panel on screen for a while on the client. show stores the data and works
 * out an expiry time from the configured duration. Each render call then draws the panel centred
 * near the top of the screen until that time passes. The three static fields are the only state
 * the two calls share, so render draws nothing until show has run. In the last 250 ms the panel
 * fades out and rises a few pixels.
 */
package com.pelnovo.beeinfo;

import com.pelnovo.beeinfo.config.BeeInfoConfigManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_156;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public final class BeeInfoOverlay {
    private static BeeInfoData activeInfo;
    private static long shownAtMs;
    private static long expiresAtMs;

    private BeeInfoOverlay() {
    }

    public static void show(BeeInfoData info) {
        activeInfo = info;
        shownAtMs = class_156.method_658();
        // Calling show again replaces the data and restarts the timer.
        expiresAtMs = shownAtMs + BeeInfoConfigManager.getConfig().getWorldOverlayDurationMs();
    }

    public static void render(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (client == null
                || client.field_1690.field_1842
                || !BeeInfoConfigManager.getConfig().isWorldOverlayEnabled()) {
            return;
        }

        if (activeInfo == null) {
            return;
        }

        long now = class_156.method_658();
        // Expired data is dropped here, so later calls return at the null check before they read
        // the clock.
        if (now > expiresAtMs) {
            activeInfo = null;
            return;
        }

        class_327 font = client.field_1772;
        float scale = BeeInfoConfigManager.getConfig().getWorldOverlayScale();
        long remainingMs = Math.max(0L, expiresAtMs - now);
        // Fade out and slide up during the last 250 ms
        float opacity = remainingMs < 250L ? remainingMs / 250.0F : 1.0F;

        int panelWidth = Math.round(BeeInfoPanelRenderer.PANEL_WIDTH * scale);
        int x = (context.method_51421() - panelWidth) / 2;
        // Example: with 125 ms left, opacity is 0.5, so y = 18 - round(3) = 15, three pixels above
        // its resting row.
        int y = 18 - Math.round((1.0F - opacity) * 6.0F);

        context.method_51448().method_22903();
        context.method_51448().method_46416(x, y, 0.0F);
        context.method_51448().method_22905(scale, scale, 1.0F);
        BeeInfoPanelRenderer.render(context, font, activeInfo, 0, 0, opacity);
        context.method_51448().method_22909();
    }
}
