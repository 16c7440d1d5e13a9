package com.pelnovo.beeinfo;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4481;
import net.minecraft.class_4482;
import net.minecraft.class_638;
import net.minecraft.class_9279;

/**
 * Starts the game through the stand-in loader (each test class runs in a JVM of its own) and joins a world
 * where HIVE has honey level 3 and, on the server only, 2 bees, in reach of the player.
 */
final class TestGame {
    static final Path CONFIG_FILE = Path.of("config", "beeinfo.json");
    static final class_4481 BEEHIVE = new class_4481();
    static final class_2338 HIVE = new class_2338(10, 64, 10);
    static final class_2338 STONE = new class_2338(11, 64, 10);
    static class_310 client;
    static class_638 clientWorld;
    static class_3218 serverWorld;

    /** configJson: the config file found at start, or null for none. */
    static class_310 start(String configJson) throws Exception {
        Files.createDirectories(CONFIG_FILE.getParent());
        Files.deleteIfExists(CONFIG_FILE);
        if (configJson != null) {
            Files.writeString(CONFIG_FILE, configJson);
        }
        client = StandInLoader.startGame();
        serverWorld = new class_3218();
        clientWorld = new class_638();
        for (var world : List.of(serverWorld, clientWorld)) {
            world.loadChunk(HIVE);
            world.method_8501(HIVE, BEEHIVE.method_9564().method_11657(class_4481.field_20420, 3));
            world.method_8501(STONE, new class_2248().method_9564());
            world.method_8438(new class_4482(HIVE));
        }
        addBees((class_4482) serverWorld.method_8321(HIVE), 2);
        client.joinWorld(clientWorld, player());
        return client;
    }

    /** The player on the server, standing 3 blocks in front of the hives. */
    static class_3222 player() {
        return new class_3222(serverWorld, 11.5, 64, 7.5);
    }

    static void addBees(class_4482 hive, int count) {
        for (int i = 0; i < count; i++) {
            hive.method_35292(new class_4482.class_9309(class_9279.method_57456(new class_2487())));
        }
    }

    /** One click of the use key on pos: pressed for a tick, then let go (the server's answer comes next tick). */
    static void click(class_2338 pos) {
        client.field_1765 = new class_3965(pos);
        client.field_1690.field_1904.method_23481(true);
        client.tick();
        client.field_1690.field_1904.method_23481(false);
    }

    /** Drops the panel on show, as its time running out would. */
    static void clearOverlay() throws ReflectiveOperationException {
        Field activeInfo = BeeInfoOverlay.class.getDeclaredField("activeInfo");
        activeInfo.setAccessible(true);
        activeInfo.set(null, null);
    }
}
