/*
 * Runs the mod's features one after another and prints what each produces, with the game started
 * by StandInLoader.startGame(). A server world and a client world get the same hives and stone
 * block, and the client joins as a player standing near them. Each section then builds on the
 * state the one before left: clicks on a stone and on a hive, hive sounds that feed the tracked
 * bee count, item tooltips, the hover preview in a container screen, the config screen opened with
 * O, and its Mod Menu entry. Two frames go to PNG files under args[0], and the config file is read
 * back after each save.
 */
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.pelnovo.beeinfo.mixin.client.AbstractContainerScreenAccessor;
import com.terraformersmc.modmenu.ModMenu;
import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.class_1735;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_357;
import net.minecraft.class_3965;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4481;
import net.minecraft.class_4482;
import net.minecraft.class_465;
import net.minecraft.class_638;
import net.minecraft.class_9275;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import org.lwjgl.glfw.GLFW;

/**
 * The host's part, played once: starts the mod through the stand-in loader (run with it as a Java agent),
 * joins a world and plays each of the mod's jobs, printing what each produced. Frames are saved as PNG files
 * in the folder named by the first argument.
 */
public final class BeeInfoExample {
    /**
     * Set once by startGame in main; click, printWidgets and the sections all read it, so none of
     * them may run before that call.
     */
    private static class_310 client;

    public static void main(String[] args) throws Exception {
        // The output folder must be given as the first argument; nothing here creates it.
        Path out = Path.of(args[0]);
        Path configFile = Path.of("config", "beeinfo.json");
        // Deleting the config first makes the run begin from defaults, so the printed labels are
        // the default ones and the file printed later holds only what this run saved.
        Files.deleteIfExists(configFile);
        client = StandInLoader.startGame();
        // isAssignableFrom is true only if class_465 was made to implement the accessor, and the
        // sound hook is matched by the end of its method name, so a prefix before
        // trackBeehiveSounds still counts.
        System.out.println("mixins applied: class_465 is an AbstractContainerScreenAccessor: "
                + AbstractContainerScreenAccessor.class.isAssignableFrom(class_465.class)
                + "; class_638 carries the beehive sound hook: " + Arrays.stream(class_638.class.getDeclaredMethods())
                        .anyMatch(method -> method.getName().endsWith("trackBeehiveSounds")));

        // The hive item in the tooltip section is built from this same block object.
        class_4481 beehive = new class_4481();
        // The stone at x 11 sits between the first hive at x 10 and the second at x 13.
        class_2338 hive = new class_2338(10, 64, 10);
        class_2338 secondHive = new class_2338(13, 64, 10);
        class_2338 stone = new class_2338(11, 64, 10);
        class_3218 serverWorld = new class_3218();
        class_638 clientWorld = new class_638();
        // Both worlds get the same blocks, so the client sees hives where the server has them.
        for (var world : List.of(serverWorld, clientWorld)) {
            world.loadChunk(hive);
            // field_20420 set to 3 is the honey level the panel later shows as "Honey 60%" (3 of
            // 5); the second hive keeps the default state.
            world.method_8501(hive, beehive.method_9564().method_11657(class_4481.field_20420, 3));
            world.method_8501(secondHive, beehive.method_9564());
            world.method_8501(stone, new class_2248().method_9564());
        }
        // Only the server's block entity gets bees, two entries made from empty data. The client's
        // entity added below stays empty, so the client alone would show 0 bees until the server
        // answers with 2.
        class_4482 serverHive = new class_4482(hive);
        serverHive.method_35292(new class_4482.class_9309(class_9279.method_57456(new class_2487())));
        serverHive.method_35292(new class_4482.class_9309(class_9279.method_57456(new class_2487())));
        // The second hive gets no block entity on either side, so its bee count comes only from
        // the tracked sounds.
        serverWorld.method_8438(serverHive);
        clientWorld.method_8438(new class_4482(hive));
        // The player must be in reach of the hive, or the server sends no answer.
        client.joinWorld(clientWorld, new class_3222(serverWorld, 11.5, 64, 7.5));
        System.out.println("joined a world, standing at 11.5 64 7.5: hive at " + hive + " with honey level 3, 2 bees on the server, none known to the client");

        System.out.println("\n== A click on a block that is not a hive");
        // The extra tick gives any answer time to arrive; for a stone the panel stays empty.
        click(stone);
        client.tick();
        System.out.println("panel shown: " + client.renderHud().texts);

        System.out.println("\n== World overlay: a click of the use key on the hive");
        // The first render comes before another tick, so it shows only what the client knows; the
        // tick after it brings the server's count of 2.
        click(hive);
        class_332 hud = client.renderHud();
        System.out.println("panel before the server's answer: " + hud.texts);
        client.tick();
        hud = client.renderHud();
        System.out.println("panel after the server's answer:  " + hud.texts);
        // Saved after the answer, so the PNG shows the server's count.
        save(hud, out, "hud-frame.png");

        System.out.println("\n== Bee tracking: two bees enter the second hive, one leaves");
        // Each field_20609 sound steps the tracked count for that hive up and each field_20610
        // sound steps it down: 1 + 1 − 1 leaves 1.
        playSound(clientWorld, secondHive, class_3417.field_20609);
        playSound(clientWorld, secondHive, class_3417.field_20609);
        playSound(clientWorld, secondHive, class_3417.field_20610);
        System.out.println("sounds played on the client world: " + clientWorld.playedSounds);
        // Rendered without another tick, so the panel shows the count built from the sounds and
        // not any server answer.
        click(secondHive);
        System.out.println("panel of the second hive from the tracked count: " + client.renderHud().texts);

        System.out.println("\n== Tooltips");
        class_1747 hiveItem = new class_1747(beehive, class_2561.method_43470("Beehive"));
        class_1799 filledHive = new class_1799(hiveItem);
        // Honey level "4" is 4 of 5, which the tooltip shows as 80% with the bar [####-]. The
        // custom data carries a bees list with one entry.
        filledHive.method_57379(class_9334.field_49623, new class_9275(Map.of("honey_level", "4")));
        class_2487 customData = new class_2487();
        class_2499 bees = new class_2499();
        bees.add(new class_2487());
        customData.method_10566("bees", bees);
        filledHive.method_57379(class_9334.field_49628, class_9279.method_57456(customData));
        System.out.println("hive item with honey 4 and one bee: " + filledHive.method_7950(null, null, null));
        // With no hive data at all, both bees and honey read as unknown.
        System.out.println("hive item with no data:            " + new class_1799(hiveItem).method_7950(null, null, null));
        // Its block is not the beehive, so the tooltip is just the item's name.
        System.out.println("an item that is not a hive:        "
                + new class_1799(new class_1792(class_2561.method_43470("Stick"))).method_7950(null, null, null));

        System.out.println("\n== Inventory preview: the mouse over the hive item in a container screen");
        // The cursor passed to renderScreen, (64, 104), lands on this slot at (60, 100), so the
        // hive item counts as hovered.
        class_465<Object> container = new class_465<>(class_2561.method_43470("Chest"));
        container.slots.add(new class_1735(filledHive, 60, 100));
        client.method_1507(container);
        class_332 frame = client.renderScreen(64, 104);
        System.out.println("text drawn: " + frame.texts);
        save(frame, out, "container-frame.png");
        // Closing the screen matters: O opens the config only when no screen is open.
        client.method_1507(null);

        System.out.println("\n== Config screen: O pressed with no screen open");
        // The key is held across exactly one tick, which is the tick that sees it and opens the
        // screen.
        client.method_22683().heldKeys.add(GLFW.GLFW_KEY_O);
        client.tick();
        client.method_22683().heldKeys.remove(GLFW.GLFW_KEY_O);
        printWidgets();
        // Children order, as the labels show: 0 world overlay toggle, 1 inventory preview toggle,
        // 2 world scale slider, 3 inventory scale slider, 4 seconds slider, 5 Reset, 6 Done.
        List<class_339> widgets = client.field_1755.children;
        ((class_4185) widgets.get(0)).method_25348(0, 0);
        ((class_357) widgets.get(2)).method_25347(0.5);
        System.out.println("world overlay switched off, world scale slider moved to the middle:");
        printWidgets();
        ((class_4185) widgets.get(6)).method_25348(0, 0);
        System.out.println("Done pressed; screen now: " + client.field_1755 + "; saved file:\n" + Files.readString(configFile));

        System.out.println("\n== Mod Menu: the mod's config screen over a parent screen, then Reset and Done");
        // toString is overridden so the "screen now" line names this screen.
        class_437 parent = new class_437(class_2561.method_43470("Mods")) {
            @Override
            public String toString() {
                return "the Mod Menu list";
            }
        };
        // The parent is opened first, then the config screen is built over it. Reset (5) replaces
        // the screen with a new one over the same parent and saves the defaults, which turns the
        // world overlay back on; Done (6) then returns to the parent.
        client.method_1507(parent);
        client.method_1507(ModMenu.getConfigScreen("beeinfo", parent));
        ((class_4185) client.field_1755.children.get(5)).method_25348(0, 0);
        ((class_4185) client.field_1755.children.get(6)).method_25348(0, 0);
        System.out.println("screen now: " + client.field_1755 + "; saved file:\n" + Files.readString(configFile));
    }

    /** One click of the use key with the crosshair on pos: pressed for a tick, then let go. */
    private static void click(class_2338 pos) {
        // The hit on pos is the crosshair target the next tick reads.
        client.field_1765 = new class_3965(pos);
        // Pressed for one tick and then let go, because a key held longer does not ask the server
        // again.
        client.field_1690.field_1904.method_23481(true);
        client.tick();
        client.field_1690.field_1904.method_23481(false);
    }

    private static void playSound(class_638 world, class_2338 pos, class_3414 sound) {
        // The sound is placed at the centre of the block (+0.5 on each axis), which the hook
        // matches to the hive at pos.
        world.method_8486(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, class_3419.BLOCKS, 1.0F, 1.0F, false);
    }

    private static void printWidgets() {
        // Labels are printed in children order, the same order the indexes in main use.
        for (class_339 widget : client.field_1755.children) {
            System.out.println("  [" + widget.method_25369().getString() + "]");
        }
    }

    private static void save(class_332 frame, Path out, String name) throws Exception {
        // The file name is resolved inside out, and any file already there is written over.
        File file = out.resolve(name).toFile();
        ImageIO.write(frame.image, "png", file);
        System.out.println("saved " + file);
    }
}
