/*
 * Client side of the hive display: it adds a hive section to item tooltips, draws a side panel
 * after class_465 screens render when the hovered slot holds a hive item, and feeds the HUD
 * overlay drawn by BeeInfoOverlay. Each client tick watches two inputs by edge detection. The O
 * key opens the config screen, and a fresh press of the field_1904 binding reads the targeted
 * class_4481 block locally, shows the result at once and then asks the server with a
 * BeeInfoRequestPayload. The server's BeeInfoResponsePayload replaces the overlay content, and
 * when it carries a bee count that count is recorded in BeeOccupancyTracker. The tracker is
 * cleared on every join and disconnect, so counts never carry from one connection to the next.
 */
package com.pelnovo.beeinfo;

import com.pelnovo.beeinfo.config.BeeInfoConfigManager;
import com.pelnovo.beeinfo.config.BeeInfoConfigScreen;
import com.pelnovo.beeinfo.mixin.client.AbstractContainerScreenAccessor;
import com.pelnovo.beeinfo.network.BeeInfoNetworking;
import com.pelnovo.beeinfo.network.BeeInfoRequestPayload;
import com.pelnovo.beeinfo.network.BeeInfoResponsePayload;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_124;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.minecraft.class_4481;
import net.minecraft.class_465;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class BeeInfoClientMod implements ClientModInitializer {

	private static final class_2960 WORLD_OVERLAY_ID = class_2960.method_60655("beeinfo", "world_overlay");
	private static final int OPEN_CONFIG_KEY = GLFW.GLFW_KEY_O;

	/**
	 * Key states from the previous tick: each action fires only on the tick a key goes from
	 * released to pressed, so holding a key does not repeat it.
	 */
	private boolean wasUsePressed;
	private boolean wasConfigKeyPressed;

	@Override
	public void onInitializeClient() {
		BeeInfoNetworking.init();
		// Loaded here, before any of the handlers registered below can run and call getConfig.
		BeeInfoConfigManager.load();

		// Fabric's afterRender hook is attached to one screen instance, so it is registered again
		// each time a screen initialises, and only for class_465 screens.
		ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
			if (screen instanceof class_465<?>) {
				ScreenEvents.afterRender(screen).register(this::renderInventoryPreview);
			}
		});

		ClientTickEvents.END_CLIENT_TICK.register(this::onEndTick);
		HudRenderCallback.EVENT.register(BeeInfoOverlay::render);
		ItemTooltipCallback.EVENT.register(this::appendBeeTooltip);

		// Counts recorded on one connection are dropped on both join and disconnect, so no count
		// from another world can be shown.
		ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> BeeOccupancyTracker.clear());
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> BeeOccupancyTracker.clear());

		// The server sends -1 as the bee count when it finds no class_4482 block entity; the
		// overlay then gets an unknown count and the tracker is left unchanged. The honey flag is
		// always true because the server always reads honey from the block state.
		ClientPlayNetworking.registerGlobalReceiver(BeeInfoResponsePayload.TYPE, (payload, context) -> {
			boolean hasBees = payload.beeCount() >= 0;
			BeeInfoData infoData = new BeeInfoData(
					hasBees ? payload.beeCount() : -1,
					payload.honeyLevel(),
					hasBees,
					true);

			if (hasBees) {
				BeeOccupancyTracker.setExact(payload.pos(), payload.beeCount());
			}

			BeeInfoOverlay.show(infoData);
		});
	}

	/**
	 * The O key is polled straight from GLFW, and only when method_22683 is non-null. The config
	 * screen opens only on the press edge and only while field_1755 is null.
	 */
	private void onEndTick(class_310 client) {
		boolean configKeyPressed = client.method_22683() != null
				&& GLFW.glfwGetKey(client.method_22683().method_4490(), OPEN_CONFIG_KEY) == GLFW.GLFW_PRESS;
		if (configKeyPressed && !wasConfigKeyPressed && client.field_1755 == null) {
			client.method_1507(BeeInfoConfigScreen.create(null));
		}
		wasConfigKeyPressed = configKeyPressed;

		boolean usePressed = client.field_1690.field_1904.method_1434();
		if (usePressed && !wasUsePressed) {
			tryShowWorldOverlay(client);
		}
		wasUsePressed = usePressed;
	}

	/**
	 * Sizes the hovered stack's tooltip, which the accessor builds, so the panel can be placed
	 * beside it. The width is the widest line as measured by method_27525. The height is 8 for the
	 * first line plus 10 for each further line; for example, 4 lines give 8 + 3 * 10 = 38.
	 */
	private void renderInventoryPreview(class_437 screen, class_332 context, int mouseX, int mouseY,
			float tickProgress) {
		// The listener signature accepts any class_437, so the type is checked again here to reach
		// the accessor.
		if (!(screen instanceof class_465<?> containerScreen)) {
			return;
		}
		if (!BeeInfoConfigManager.getConfig().isInventoryPreviewEnabled()) {
			return;
		}

		AbstractContainerScreenAccessor accessor = (AbstractContainerScreenAccessor) containerScreen;
		class_1735 hoveredSlot = accessor.beeinfo$getHoveredSlot();
		// Nothing is drawn when there is no hovered slot or when method_7681 is false.
		if (hoveredSlot == null || !hoveredSlot.method_7681()) {
			return;
		}

		// A null result means the stack is not a hive item, so no panel is drawn.
		BeeInfoData info = BeeInfoData.fromStack(hoveredSlot.method_7677());
		if (info == null) {
			return;
		}

		class_310 client = class_310.method_1551();
		class_327 textRenderer = client.field_1772;
		List<class_2561> tooltipLines = accessor.beeinfo$invokeGetTooltipFromContainerItem(hoveredSlot.method_7677());
		int tooltipWidth = 0;
		for (class_2561 line : tooltipLines) {
			tooltipWidth = Math.max(tooltipWidth, textRenderer.method_27525(line));
		}
		int tooltipHeight = 8;
		if (tooltipLines.size() > 1) {
			tooltipHeight += (tooltipLines.size() - 1) * 10;
		}

		BeeInfoInventoryPreview.render(context, textRenderer, info, mouseX, mouseY,
				screen.field_22789, screen.field_22790, tooltipWidth, tooltipHeight);
	}

	/**
	 * Each guard ends the attempt early: no world or player, field_1755 set, overlay disabled, a
	 * target that is not a block hit, or a block that is not class_4481. Local data is shown first
	 * so the overlay appears without a round trip; the server reply, if one comes, replaces it
	 * through the receiver in onInitializeClient.
	 */
	private void tryShowWorldOverlay(class_310 client) {
		if (client.field_1687 == null || client.field_1724 == null) {
			return;
		}
		if (client.field_1755 != null) {
			return;
		}
		if (!BeeInfoConfigManager.getConfig().isWorldOverlayEnabled()) {
			return;
		}

		class_239 hitResult = client.field_1765;
		if (!(hitResult instanceof class_3965 blockHitResult)) {
			return;
		}

		class_2338 pos = blockHitResult.method_17777();
		class_2680 blockState = client.field_1687.method_8320(pos);
		if (!(blockState.method_26204() instanceof class_4481)) {
			return;
		}

		BeeInfoData infoData = BeeInfoData.fromWorld(blockState, client.field_1687.method_8321(pos),
				client.field_1687.method_30349());

		// The locally read data is passed through BeeOccupancyTracker together with pos, so counts
		// recorded from earlier server replies for this position can shape what is shown.
		infoData = BeeOccupancyTracker.refineWorldData(pos, infoData, true);
		BeeInfoOverlay.show(infoData);

		// The request is sent only when Fabric reports that the server accepts this payload type;
		// otherwise the overlay keeps the local data.
		if (ClientPlayNetworking.canSend(BeeInfoRequestPayload.TYPE)) {
			ClientPlayNetworking.send(new BeeInfoRequestPayload(pos));
		}
	}

	/**
	 * Adds a blank line, a title and a bee line, either count out of MAX_BEES or an unknown line.
	 * Honey gets either a line with level, maximum and percent plus a five-cell bar, or an unknown
	 * line. For example, honey level 3 gives 3/5, 60% and [###--].
	 */
	private void appendBeeTooltip(class_1799 stack, class_1792.class_9635 tooltipContext, class_1836 tooltipType,
			List<class_2561> lines) {
		BeeInfoData infoData = BeeInfoData.fromStack(stack);
		if (infoData == null) {
			return;
		}

		lines.add(class_2561.method_43473());
		lines.add(class_2561.method_43471("text.beeinfo.tooltip_title")
				.method_27692(class_124.field_1065));

		class_2561 beeText = infoData.hasBeeCount()
				? class_2561.method_43469("text.beeinfo.bees", infoData.beeCount(), BeeInfoData.MAX_BEES)
				.method_27692(class_124.field_1054)
				: class_2561.method_43471("text.beeinfo.bees_unknown")
				.method_27692(class_124.field_1080);
		lines.add(beeText);

		if (infoData.hasHoneyLevel()) {
			lines.add(class_2561
					.method_43469("text.beeinfo.honey", infoData.honeyLevel(), BeeInfoData.MAX_HONEY,
							infoData.honeyPercent())
					.method_27692(class_124.field_1075));
			lines.add(class_2561.method_43470(BeeInfoData.toAsciiBar(infoData.honeyLevel(), BeeInfoData.MAX_HONEY))
					.method_27692(class_124.field_1060));
		} else {
			lines.add(class_2561.method_43471("text.beeinfo.honey_unknown")
					.method_27692(class_124.field_1080));
		}
	}
}
