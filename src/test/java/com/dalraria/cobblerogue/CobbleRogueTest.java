/*
 * Runs the mod as a server would: writes its settings, starts every "main" entrypoint, builds a
 * server whose command manager fires command registration, then runs the reward command at a given
 * permission level and checks the replies and the inventory. The helpers here also serve the other
 * test classes, which share the rewards file and the one loader instance.
 */
package com.dalraria.cobblerogue;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class CobbleRogueTest {
    static final String DIAMONDS = "[{\"item\": \"minecraft:diamond\", \"weight\": 1, \"count\": 3}]";

    /** Starts the mods with these settings, as the loader does, then the server. */
    static MinecraftServer start(String settings) throws Exception {
        Files.writeString(FabricLoader.getInstance().getConfigDir().resolve("cobblemon-rogue.json"), settings);
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        // The server must come after the entrypoints, because its command manager fires the
        // registration callback while it is being built, and a listener added later would be
        // missed.
        return new MinecraftServer();
    }

    static List<String> giveReward(MinecraftServer server, String rewards, class_3222 player, int level) throws Exception {
        Files.writeString(RewardConfigTest.FILE, rewards);
        // Reloading makes the manager read the file just written.
        RewardManager.reloadRewards();
        class_2168 source = new class_2168(server, player, level);
        server.method_3734().method_44252(source, "/cobblerogue givereward");
        return source.getOutput();
    }

    @Test
    void givesRewardsToOpPlayersOnly() throws Exception {
        // a command that another mod adds, for a reward that carries it
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                class_2170.method_9247("pokemon").executes(context -> {
                    context.getSource().method_9226(() -> class_2561.method_43470("pokemon given"), false);
                    return 1;
                })));
        // Registered before start so that the server's dispatcher holds the "pokemon" command;
        // "{}" leaves every setting at its default, which has rewards on.
        MinecraftServer server = start("{}");
        class_3222 player = new class_3222();

        assertEquals(List.of("You received: 3x Diamond"), giveReward(server, DIAMONDS, player, 2));
        assertEquals("[3x Diamond]", player.getInventory().toString());
        assertEquals(List.of("pokemon given"),
                giveReward(server, "[{\"item\": \"air\", \"weight\": 1, \"count\": 1, \"command\": \"pokemon\"}]", player, 2));
        assertEquals(List.of("[error] No rewards available!"), giveReward(server, "[]", player, 2));
        // At level 1 the requirement fails, and the dispatcher reports a literal the source may
        // not use as unknown.
        assertEquals(List.of("[error] Unknown command: cobblerogue givereward"), giveReward(server, DIAMONDS, player, 1));
        assertEquals(List.of("[error] This command must be executed by a player"), giveReward(server, DIAMONDS, null, 4));
        // Neither the rejected runs nor the air reward added a stack.
        assertEquals("[3x Diamond]", player.getInventory().toString());
    }
}
