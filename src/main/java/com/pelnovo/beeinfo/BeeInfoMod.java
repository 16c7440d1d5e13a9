package com.pelnovo.beeinfo;

import com.pelnovo.beeinfo.network.BeeInfoNetworking;
import com.pelnovo.beeinfo.network.BeeInfoRequestPayload;
import com.pelnovo.beeinfo.network.BeeInfoResponsePayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4481;
import net.minecraft.class_4482;

/**
 * Server side: answers position requests in the player's reach with the hive's honey level and bee count.
 */
public class BeeInfoMod implements ModInitializer {
	@Override
	public void onInitialize() {
		BeeInfoNetworking.init();

		ServerPlayNetworking.registerGlobalReceiver(BeeInfoRequestPayload.TYPE, (payload, context) -> {
			class_3222 player = context.player();
			class_3218 level = player.method_51469();
			class_2338 pos = payload.pos();

			// Unloaded positions are ignored, so a request never forces a chunk to load.
			if (!level.method_22340(pos)) {
				return;
			}

			// Only hives within 8 blocks of the player's feet are answered: the client asks for the hive under
			// its crosshair, which the game's default reach keeps nearer than that.
			if (player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) > 64.0) {
				return;
			}

			if (!(level.method_8320(pos).method_26204() instanceof class_4481)) {
				return;
			}

			int honeyLevel = level.method_8320(pos).method_11654(class_4481.field_20420);
			// Stays -1 when there is no matching block entity; the client reads that as an unknown
			// bee count.
			int beeCount = -1;

			class_2586 blockEntity = level.method_8321(pos);
			if (blockEntity instanceof class_4482 beehiveBlockEntity) {
				beeCount = beehiveBlockEntity.method_23903();
			}

			ServerPlayNetworking.send(player, new BeeInfoResponsePayload(pos, beeCount, honeyLevel));
		});
	}
}
