package com.terraformersmc.modmenu;

import java.util.HashMap;
import java.util.Map;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;
import net.minecraft.class_437;

/** Stand-in for Mod Menu itself: keeps each mod's config screen factory, and opens a mod's config screen from its list. */
public final class ModMenu {
    private static final Map<String, ConfigScreenFactory<?>> CONFIG_SCREEN_FACTORIES = new HashMap<>();

    public static void register(String modId, ModMenuApi api) {
        CONFIG_SCREEN_FACTORIES.put(modId, api.getModConfigScreenFactory());
    }

    /** The mod's config screen for the given parent screen, or null when the mod offers none. */
    public static class_437 getConfigScreen(String modId, class_437 parent) {
        ConfigScreenFactory<?> factory = CONFIG_SCREEN_FACTORIES.get(modId);
        return factory == null ? null : factory.create(parent);
    }
}
