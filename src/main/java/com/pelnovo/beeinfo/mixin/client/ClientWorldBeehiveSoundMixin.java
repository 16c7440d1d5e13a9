/*
 * Injects at the start of class_638's method_8486, which receives coordinates, a sound event and
 * playback settings. When the event matches one of two beehive sound constants, the position is
 * reported to BeeOccupancyTracker as a bee entering or leaving. The callback never cancels, so the
 * original method still runs. With require = 0, a failed injection does not stop the game from
 * loading.
 */
package com.pelnovo.beeinfo.mixin.client;

import com.pelnovo.beeinfo.BeeOccupancyTracker;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_638.class)
public class ClientWorldBeehiveSoundMixin {
    @Inject(
            method = "method_8486",
            at = @At("HEAD"),
            require = 0
    )
    private void beeinfo$trackBeehiveSounds(
            double x,
            double y,
            double z,
            class_3414 event,
            class_3419 source,
            float volume,
            float pitch,
            boolean useDistance,
            CallbackInfo ci
    ) {
        // Converts the double coordinates into a single class_2338 position, which both branches
        // pass to the tracker.
        class_2338 pos = class_2338.method_49637(x, y, z);
        // field_20609 counts as an entry and field_20610 as an exit, and any other sound is
        // ignored.
        if (event == class_3417.field_20609) {
            BeeOccupancyTracker.onBeeEnter(pos);
            return;
        }
        if (event == class_3417.field_20610) {
            BeeOccupancyTracker.onBeeExit(pos);
        }
    }
}
