/*
 * Places and draws the hive panel next to an inventory tooltip, scaled by the configured inventory
 * scale. Horizontally it tries right of the tooltip, then left of the cursor, then right of the
 * cursor, and finally clamps into a 6-pixel screen margin. Vertically it centres on the cursor, or
 * on the tooltip when the tooltip is taller. The panel is drawn at the origin inside a pushed
 * matrix that is translated and scaled, so BeeInfoPanelRenderer works in unscaled units.
 */
package com.pelnovo.beeinfo;

import com.pelnovo.beeinfo.config.BeeInfoConfigManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_327;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public final class BeeInfoInventoryPreview {
	private static final int MARGIN = 6;

	private BeeInfoInventoryPreview() {
	}

	public static void render(class_332 context, class_327 font, BeeInfoData info, int mouseX, int mouseY,
			int screenWidth, int screenHeight, int tooltipWidth, int tooltipHeight) {
		if (!BeeInfoConfigManager.getConfig().isInventoryPreviewEnabled()) {
			return;
		}

		float scale = BeeInfoConfigManager.getConfig().getInventoryOverlayScale();
		int panelWidth = Math.round(BeeInfoPanelRenderer.PANEL_WIDTH * scale);
		int panelHeight = Math.round(BeeInfoPanelRenderer.getPanelHeight(info) * scale);

		int x = mouseX + tooltipWidth + 16;
		if (x + panelWidth > screenWidth - MARGIN) {
			x = mouseX - panelWidth - 16;
		}

		if (x < MARGIN || x + panelWidth > screenWidth - MARGIN) {
			x = mouseX + 16;
			if (x + panelWidth > screenWidth - MARGIN) {
				x = mouseX - panelWidth - 16;
			}
		}

		x = Math.max(MARGIN, Math.min(x, screenWidth - panelWidth - MARGIN));

		// Example: a tooltip 38 high with a panel 30 high gives y = mouseY + 4, which lines the
		// two up on their centres.
		int y = mouseY - (panelHeight / 2);
		if (tooltipHeight > panelHeight) {
			y = mouseY + ((tooltipHeight - panelHeight) / 2);
		}

		y = Math.max(MARGIN, Math.min(y, screenHeight - panelHeight - MARGIN));

		context.method_51448().method_22903();
		context.method_51448().method_46416(x, y, 0.0F);
		context.method_51448().method_22905(scale, scale, 1.0F);
		BeeInfoPanelRenderer.render(context, font, info, 0, 0, 1.0F);
		// Pops the matrix pushed above, so the translation and scale do not reach later drawing on
		// this screen.
		context.method_51448().method_22909();
	}
}
