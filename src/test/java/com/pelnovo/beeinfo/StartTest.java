/*
 * Starts the game with a config file setting 2.0 seconds and checks that the config was loaded and
 * that the mixins are in effect. Rendering with the cursor on a slot makes the accessor return
 * that slot. A hive-enter sound at the centre of HIVE then gives the tracker one bee.
 */
package com.pelnovo.beeinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.pelnovo.beeinfo.config.BeeInfoConfigManager;
import com.pelnovo.beeinfo.mixin.client.AbstractContainerScreenAccessor;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1735;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_465;

class StartTest {
    @Test
    void startWeavesTheMixinsAndLoadsTheConfig() throws Exception {
        class_310 client = TestGame.start("{\"worldOverlayDurationSeconds\": 2.0}");
        assertEquals(2.0f, BeeInfoConfigManager.getConfig().getWorldOverlayDurationSeconds());

        class_465<Object> screen = new class_465<>(class_2561.method_43470("Chest"));
        class_1735 slot = new class_1735(new class_1799(new class_1747(TestGame.BEEHIVE, class_2561.method_43470("Beehive"))), 20, 20);
        screen.slots.add(slot);
        client.method_1507(screen);
        client.renderScreen(25, 25);
        assertSame(slot, ((AbstractContainerScreenAccessor) screen).beeinfo$getHoveredSlot());

        // (10.5, 64.5, 10.5) is the centre of HIVE. refineWorldData uses the tracked count of 1 in
        // place of the unknown −1.
        TestGame.clientWorld.method_8486(10.5, 64.5, 10.5, class_3417.field_20609, class_3419.BLOCKS, 1.0F, 1.0F, false);
        BeeInfoData unknown = new BeeInfoData(-1, 3, false, true);
        assertEquals(1, BeeOccupancyTracker.refineWorldData(TestGame.HIVE, unknown, false).beeCount());
    }
}
