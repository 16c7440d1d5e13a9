package com.terraformersmc.modmenu.api;

/** Stand-in for Mod Menu's ModMenuApi: the "modmenu" entry point, which offers a mod's config screen. */
public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
