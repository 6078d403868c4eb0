/*
 * Reads the mod's settings from the loader's config directory at startup and, only when the reward
 * system is enabled, hooks the reward command into command registration.
 */
package com.dalraria.cobblerogue;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;

public class CobbleRogue implements ModInitializer {
    @Override
    public void onInitialize() {
        CobbleRogueConfig config = CobbleRogueConfig.Companion.load(FabricLoader.getInstance().getConfigDir());

        if (config.getEnableRewardSystem()) {
            // Runs when a server builds its command manager, not now.
            CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                    RewardCommandHandler.register(dispatcher));
        }
    }
}
