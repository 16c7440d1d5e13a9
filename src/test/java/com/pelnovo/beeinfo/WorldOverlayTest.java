/*
 * Tests the world overlay and the bee tracker: what the panel shows before and after the server
 * answers, when no panel shows, which requests the server answers, how the payload codecs
 * round-trip, and how hive sounds move the tracked count. Before each test a tick runs, the shown
 * panel is dropped, the tracker is cleared, any screen is closed and the config is reset. Each
 * test therefore starts with no panel and no tracked counts.
 */
package com.pelnovo.beeinfo;

import static com.pelnovo.beeinfo.TestGame.HIVE;
import static com.pelnovo.beeinfo.TestGame.client;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.pelnovo.beeinfo.config.BeeInfoConfigManager;
import com.pelnovo.beeinfo.network.BeeInfoRequestPayload;
import com.pelnovo.beeinfo.network.BeeInfoResponsePayload;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.minecraft.class_4481;
import net.minecraft.class_4482;
import net.minecraft.class_9129;

class WorldOverlayTest {
    /**
     * A count of −1 with hasBeeCount false, so refineWorldData substitutes the tracked count
     * whenever one exists.
     */
    private static final BeeInfoData UNKNOWN_BEES = new BeeInfoData(-1, 3, false, true);

    @BeforeAll
    static void start() throws Exception {
        TestGame.start(null);
    }

    @BeforeEach
    void reset() throws ReflectiveOperationException {
        // The tick lets any pending answer from the last test land before clearOverlay drops the
        // panel.
        client.tick();
        TestGame.clearOverlay();
        BeeOccupancyTracker.clear();
        client.method_1507(null);
        BeeInfoConfigManager.getConfig().reset();
    }

    @Test
    void useKeyOnHiveShowsWhatTheClientKnowsThenTheServersCounts() {
        // A scale of 1.5 is what makes the width check at the end work out to 228.
        BeeInfoConfigManager.getConfig().setWorldOverlayScale(1.5f);
        client.field_1765 = new class_3965(HIVE);
        client.field_1690.field_1904.method_23481(true);
        // The first tick with the key down sends the request and shows the client's own data, 0
        // bees. The next tick brings the server's answer of 2.
        client.tick();
        List<String> beforeAnswer = client.renderHud().texts;
        client.tick();
        // Still held: a third bee now on the server is not asked for again.
        TestGame.addBees((class_4482) TestGame.serverWorld.method_8321(HIVE), 1);
        // The key is still held, so no new request is sent and the panel stays at 2, not 3.
        client.tick();
        client.field_1690.field_1904.method_23481(false);
        class_332 hud = client.renderHud();

        assertEquals(List.of("Beehive", "Bees 0/3", "Honey 60%"), beforeAnswer);
        assertEquals(List.of("Beehive", "Bees 2/3", "Honey 60%"), hud.texts);
        // The answer also sets the tracker to 2.
        assertEquals(2, BeeOccupancyTracker.refineWorldData(HIVE, UNKNOWN_BEES, false).beeCount());
        // Centred at the top: 152 * 1.5 = 228 wide, its left border at x (427 - 228) / 2 = 99.
        assertEquals(0xFFD2D2D2, hud.image.getRGB(99, 30));
        assertEquals(0, hud.image.getRGB(98, 30));
    }

    @Test
    void noPanelOffAHiveWithAScreenOpenOrWithTheOverlayOrHudOff() {
        TestGame.click(TestGame.STONE);
        client.tick();
        assertEquals(List.of(), client.renderHud().texts);

        // A click made while a screen is open shows no panel, even after the screen closes.
        client.method_1507(new class_437(class_2561.method_43470("Pause")) {
        });
        TestGame.click(HIVE);
        client.tick();
        client.method_1507(null);
        assertEquals(List.of(), client.renderHud().texts);

        // A click made with the overlay off shows nothing, even after the overlay is turned back
        // on.
        BeeInfoConfigManager.getConfig().setWorldOverlayEnabled(false);
        TestGame.click(HIVE);
        client.tick();
        BeeInfoConfigManager.getConfig().setWorldOverlayEnabled(true);
        assertEquals(List.of(), client.renderHud().texts);

        // The panel exists here, but field_1842 set to true hides it at render time, and turning
        // the overlay off hides a panel already shown.
        TestGame.click(HIVE);
        client.field_1690.field_1842 = true;
        assertEquals(List.of(), client.renderHud().texts);
        client.field_1690.field_1842 = false;
        BeeInfoConfigManager.getConfig().setWorldOverlayEnabled(false);
        assertEquals(List.of(), client.renderHud().texts);
    }

    @Test
    void serverAnswersLoadedHivesInReachOnlyWithUnknownBeesWithoutBlockEntity() {
        // No loadChunk is made for (100, 64, 100); the hive at y 80 is out of reach; the stone is
        // not a hive. None of the three gets an answer.
        class_2338 unloaded = new class_2338(100, 64, 100);
        class_2338 outOfReach = new class_2338(10, 80, 10);
        TestGame.serverWorld.method_8501(unloaded, TestGame.BEEHIVE.method_9564());
        TestGame.serverWorld.method_8501(outOfReach, TestGame.BEEHIVE.method_9564());
        TestGame.serverWorld.method_8438(new class_4482(outOfReach));
        ClientPlayNetworking.send(new BeeInfoRequestPayload(unloaded));
        ClientPlayNetworking.send(new BeeInfoRequestPayload(outOfReach));
        ClientPlayNetworking.send(new BeeInfoRequestPayload(TestGame.STONE));
        client.tick();
        assertEquals(List.of(), client.renderHud().texts);

        class_2338 noBlockEntity = new class_2338(12, 64, 10);
        // This hive has no block entity on the server, so the answer carries unknown bees ("?")
        // with honey 5 of 5 (100%). Because no count is given, the tracked 1 is left as it was.
        TestGame.serverWorld.method_8501(noBlockEntity, TestGame.BEEHIVE.method_9564().method_11657(class_4481.field_20420, 5));
        BeeOccupancyTracker.setExact(noBlockEntity, 1);
        ClientPlayNetworking.send(new BeeInfoRequestPayload(noBlockEntity));
        client.tick();
        assertEquals(List.of("Beehive", "Bees ?/3", "Honey 100%"), client.renderHud().texts);
        assertEquals(1, BeeOccupancyTracker.refineWorldData(noBlockEntity, UNKNOWN_BEES, false).beeCount());
    }

    @Test
    void payloadsRoundTripThroughTheirCodecs() {
        // Both payloads share one buffer and are decoded in the order they were encoded; the
        // negative coordinates and the −1 bee count must come back unchanged.
        class_9129 buf = new class_9129();
        BeeInfoResponsePayload response = new BeeInfoResponsePayload(new class_2338(-5, -60, 3000), -1, 4);
        BeeInfoRequestPayload request = new BeeInfoRequestPayload(new class_2338(1, 2, -3));
        BeeInfoResponsePayload.CODEC.encode(buf, response);
        BeeInfoRequestPayload.CODEC.encode(buf, request);
        assertEquals(response, BeeInfoResponsePayload.CODEC.decode(buf));
        assertEquals(request, BeeInfoRequestPayload.CODEC.decode(buf));
    }

    @Test
    void hiveSoundsStepTheTrackedCountWithinZeroToThreeUntilTheWorldChanges() {
        // This hive exists only in the client world. A leave at 0 stays at 0. Four enters stop at
        // 3, and one more leave gives 2. Clicking and rendering before a tick shows that tracked
        // 2, with the default honey at 0%.
        class_2338 nest = new class_2338(13, 64, 10);
        TestGame.clientWorld.method_8501(nest, TestGame.BEEHIVE.method_9564());
        playSound(nest, class_3417.field_20610);
        assertEquals(0, BeeOccupancyTracker.refineWorldData(nest, UNKNOWN_BEES, false).beeCount());
        for (int i = 0; i < 4; i++) {
            playSound(nest, class_3417.field_20609);
        }
        playSound(nest, class_3417.field_20610);
        TestGame.click(nest);
        assertEquals(List.of("Beehive", "Bees 2/3", "Honey 0%"), client.renderHud().texts);

        // Disconnecting clears the tracker; a sound heard while disconnected is not counted, not
        // even after rejoining.
        client.disconnect();
        assertFalse(BeeOccupancyTracker.refineWorldData(nest, UNKNOWN_BEES, false).hasBeeCount());
        playSound(nest, class_3417.field_20609);
        client.joinWorld(TestGame.clientWorld, TestGame.player());
        assertFalse(BeeOccupancyTracker.refineWorldData(nest, UNKNOWN_BEES, false).hasBeeCount());
    }

    private static void playSound(class_2338 pos, class_3414 sound) {
        // The sound is placed at the centre of the block, as the tracker needs in order to match
        // it to pos.
        TestGame.clientWorld.method_8486(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                sound, class_3419.BLOCKS, 1.0F, 1.0F, false);
    }
}
