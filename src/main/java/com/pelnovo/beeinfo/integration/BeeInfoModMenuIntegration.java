/*
 * Gives Mod Menu its config screen factory: BeeInfoConfigScreen::create takes the parent screen
 * and returns the BeeInfo settings screen, which goes back to that parent when closed.
 */
package com.pelnovo.beeinfo.integration;

import com.pelnovo.beeinfo.config.BeeInfoConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class BeeInfoModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return BeeInfoConfigScreen::create;
    }
}
