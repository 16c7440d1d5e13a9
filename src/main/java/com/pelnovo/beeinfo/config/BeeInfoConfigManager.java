package com.pelnovo.beeinfo.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Holds the one shared config, read from and written to beeinfo.json in the game's config folder.
 */
@Environment(EnvType.CLIENT)
public final class BeeInfoConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "beeinfo.json";

    private static BeeInfoConfig config = new BeeInfoConfig();

    private BeeInfoConfigManager() {
    }

    public static BeeInfoConfig getConfig() {
        return config;
    }

    /**
     * A missing or unreadable file keeps the defaults. A scale that the file lacks is read as 0, so
     * normalize() gives it the legacy overlayScale of older files.
     */
    public static void load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
        BeeInfoConfig loaded = new BeeInfoConfig();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                for (String scale : new String[] { "worldOverlayScale", "inventoryOverlayScale" }) {
                    if (!json.has(scale)) {
                        json.addProperty(scale, 0.0f);
                    }
                }
                loaded = GSON.fromJson(json, BeeInfoConfig.class);
            } catch (IOException | RuntimeException e) {
                loaded = new BeeInfoConfig();
            }
        }
        loaded.normalize();
        config = loaded;
    }

    public static void save() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(config));
        } catch (IOException e) {
            System.err.println("[beeinfo] Could not save " + file + ": " + e);
        }
    }
}
