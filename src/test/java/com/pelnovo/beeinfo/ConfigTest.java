/*
 * Tests the config screen, its Mod Menu entry, the overlay duration and the loading of the config
 * file, in a game started once by TestGame.start with no config file. Before each test the open
 * screen is closed and the shared config is reset; the file on disk is not reset, so each test
 * reads back only what it saved itself. Widgets are reached by their index in the screen's
 * children: 0 and 1 are the toggles, 2 to 4 the sliders, 5 Reset and 6 Done.
 */
package com.pelnovo.beeinfo;

import static com.pelnovo.beeinfo.TestGame.CONFIG_FILE;
import static com.pelnovo.beeinfo.TestGame.client;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnovo.beeinfo.config.BeeInfoConfig;
import com.pelnovo.beeinfo.config.BeeInfoConfigManager;
import com.pelnovo.beeinfo.config.BeeInfoConfigScreen;
import com.terraformersmc.modmenu.ModMenu;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

class ConfigTest {
    /**
     * One shared instance, so assertSame can check that the exact same parent screen comes back.
     */
    private static final class_437 PARENT = new class_437(class_2561.method_43470("Mods")) {
    };

    @BeforeAll
    static void start() throws Exception {
        TestGame.start(null);
    }

    @BeforeEach
    void reset() {
        // With no screen open, the O key test can open the config screen.
        client.method_1507(null);
        BeeInfoConfigManager.getConfig().reset();
    }

    @Test
    void oKeyOpensTheScreenWhoseWidgetsEditTheConfigAndDoneSavesIt() throws Exception {
        // The first tick, with no screen open, opens the config screen. After PARENT is set, a
        // second tick with O still held leaves PARENT in place.
        client.method_22683().heldKeys.add(GLFW.GLFW_KEY_O);
        client.tick();
        class_437 screen = client.field_1755;
        client.method_1507(PARENT);
        client.tick();
        client.method_22683().heldKeys.remove(GLFW.GLFW_KEY_O);
        assertSame(PARENT, client.field_1755);
        // The captured config screen is put back so its widgets can be checked.
        client.method_1507(screen);
        assertInstanceOf(BeeInfoConfigScreen.class, screen);
        // The game's own render draws the background, once: the top colour's alpha stays 0xC0.
        assertEquals(0xC0, client.renderScreen(0, 0).image.getRGB(0, 0) >>> 24);
        // Defaults: both features on, both scales 1.00 and 3.50 seconds.
        assertEquals(List.of("World overlay: ON", "Inventory preview: ON", "World overlay scale: 1.00",
                "Inventory preview scale: 1.00", "World overlay seconds: 3.50", "Reset", "Done"), labels());

        click(0);
        click(1);
        // Slider ends traced: world scale at 0.0 gives its minimum 0.65, and inventory scale at
        // 1.0 gives its maximum 2.00. Seconds at 0.5 gives 5.50, which fits a 1 to 10 range: 1 +
        // 0.5 × 9 = 5.5.
        slider(2).method_25347(0.0);
        slider(3).method_25347(1.0);
        slider(4).method_25347(0.5);
        assertEquals(List.of("World overlay: OFF", "Inventory preview: OFF", "World overlay scale: 0.65",
                "Inventory preview scale: 2.00", "World overlay seconds: 5.50", "Reset", "Done"), labels());
        // Done saves and then closes, so the screen is null and each saved value matches its
        // label.
        click(6);

        assertEquals(null, client.field_1755);
        JsonObject saved = JsonParser.parseString(Files.readString(CONFIG_FILE)).getAsJsonObject();
        assertFalse(saved.get("worldOverlayEnabled").getAsBoolean());
        assertFalse(saved.get("inventoryPreviewEnabled").getAsBoolean());
        assertEquals(0.65f, saved.get("worldOverlayScale").getAsFloat());
        assertEquals(2.0f, saved.get("inventoryOverlayScale").getAsFloat());
        assertEquals(5.5f, saved.get("worldOverlayDurationSeconds").getAsFloat());
    }

    @Test
    void modMenuScreenResetsOverTheSameParentAndDoneReturnsToIt() throws Exception {
        // The overlay is turned off first, so Reset's effect shows both in the label and in the
        // saved file.
        BeeInfoConfigManager.getConfig().setWorldOverlayEnabled(false);
        client.method_1507(ModMenu.getConfigScreen("beeinfo", PARENT));
        class_437 screen = client.field_1755;
        // Reset builds a new screen instead of relabelling this one, and it writes the file, so
        // worldOverlayEnabled is true again on disk.
        click(5);
        assertNotSame(screen, client.field_1755);
        assertEquals("World overlay: ON", labels().get(0));
        assertTrue(JsonParser.parseString(Files.readString(CONFIG_FILE)).getAsJsonObject().get("worldOverlayEnabled").getAsBoolean());
        // Done returns to the parent passed to getConfigScreen.
        click(6);
        assertSame(PARENT, client.field_1755);
    }

    @Test
    void overlayLastsAsLongAsTheDurationSliderSaysAndFadesAtTheEnd() throws Exception {
        // A null parent means Done leaves no screen open. Slider 4 at 0.0 sets the shortest
        // duration, one second.
        client.method_1507(BeeInfoConfigScreen.create(null));
        slider(4).method_25347(0.0);
        click(6);
        // The panel is shown by the click; shownBy is read right after it from the same clock the
        // final wait uses.
        TestGame.click(TestGame.HIVE);
        long shownBy = class_156.method_658();
        // At 800 ms into a one-second duration the panel is fading, so this pixel is neither fully
        // clear nor fully opaque.
        Thread.sleep(800);
        int alpha = client.renderHud().image.getRGB(140, 33) >>> 24;
        assertTrue(alpha > 0 && alpha < 255, "alpha " + alpha);
        // The wait runs until 1010 ms after shownBy, or not at all if that time has passed, just
        // past the one-second duration; by then the panel draws no text.
        Thread.sleep(Math.max(0, shownBy + 1010 - class_156.method_658()));
        assertEquals(List.of(), client.renderHud().texts);
    }

    @Test
    void loadKeepsDefaultsForMissingOrBadFilesAndNormalizesWhatItReads() throws Exception {
        // Cases in order: a missing file keeps the defaults. Broken JSON is caught and gives the
        // defaults too. A file with only the legacy overlayScale 1.5 gets both scales filled in as
        // 0, which normalize turns into 1.5. NaN and −2 fall back to the legacy 1.2, and a
        // duration of 0 falls back to 3.5. The out-of-range values 5, 0.1 and 60 are clamped to
        // 2.0, 0.65 and 10.
        Files.deleteIfExists(CONFIG_FILE);
        assertConfigAfterLoad(1.0f, 1.0f, 3.5f);
        Files.writeString(CONFIG_FILE, "{ not json");
        assertConfigAfterLoad(1.0f, 1.0f, 3.5f);
        Files.writeString(CONFIG_FILE, "{\"overlayScale\": 1.5}");
        assertConfigAfterLoad(1.5f, 1.5f, 3.5f);
        Files.writeString(CONFIG_FILE, "{\"worldOverlayScale\": NaN, \"inventoryOverlayScale\": -2, \"overlayScale\": 1.2,"
                + " \"worldOverlayDurationSeconds\": 0}");
        assertConfigAfterLoad(1.2f, 1.2f, 3.5f);
        Files.writeString(CONFIG_FILE, "{\"worldOverlayScale\": 5, \"inventoryOverlayScale\": 0.1, \"overlayScale\": 0,"
                + " \"worldOverlayDurationSeconds\": 60}");
        assertConfigAfterLoad(2.0f, 0.65f, 10.0f);
    }

    /**
     * Comparing the three values as one list makes a failure show all of them at once.
     */
    private static void assertConfigAfterLoad(float worldScale, float inventoryScale, float seconds) {
        BeeInfoConfigManager.load();
        BeeInfoConfig config = BeeInfoConfigManager.getConfig();
        assertEquals(List.of(worldScale, inventoryScale, seconds), List.of(config.getWorldOverlayScale(),
                config.getInventoryOverlayScale(), config.getWorldOverlayDurationSeconds()));
    }

    private static List<String> labels() {
        return client.field_1755.children.stream().map(widget -> widget.method_25369().getString()).toList();
    }

    private static void click(int widget) {
        ((class_4185) client.field_1755.children.get(widget)).method_25348(0, 0);
    }

    private static class_357 slider(int widget) {
        return (class_357) client.field_1755.children.get(widget);
    }
}
