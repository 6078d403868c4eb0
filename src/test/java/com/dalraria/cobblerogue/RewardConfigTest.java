/*
 * Tests the rewards file in the loader's config directory: a first load writes and reads the
 * default list, and a reload picks up edits. It also checks that a failing entry is dropped while
 * the rest load, that an empty file gives no reward, and that draws follow the weights.
 */
package com.dalraria.cobblerogue;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;

class RewardConfigTest {
    static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("cobblemon-rogue-rewards.json");

    static String name(RewardManager.RewardItem reward) {
        // The item's name is its id path in title case, so an id the registry lacks, which
        // resolves to air, reads "Air".
        return reward.item().method_7848().getString();
    }

    @Test
    void firstLoadWritesTheDefaultListAndLoadsIt() throws Exception {
        // Deleting the file sends the load down its first-run path.
        Files.deleteIfExists(FILE);
        List<RewardManager.RewardItem> rewards = RewardConfig.loadRewards();
        assertTrue(Files.exists(FILE));
        // 43 entries, and 3 for the mega_showdown mod that the tests' class path holds
        assertEquals(46, rewards.size());
        assertEquals("Z Ring", name(rewards.getLast()));
        // every reward without a command names an item that the game has
        assertTrue(rewards.stream().noneMatch(reward -> reward.command().isEmpty() && name(reward).equals("Air")));
    }

    @Test
    void editedFileIsReadOnReload() throws Exception {
        Files.writeString(FILE, CobbleRogueTest.DIAMONDS);
        RewardManager.reloadRewards();
        RewardManager.RewardItem reward = RewardManager.getRandomReward();
        // An entry with no rarity or command gets COMMON and an empty command.
        assertEquals(List.of("Diamond", 3, "COMMON", ""), List.of(name(reward), reward.count(), reward.rarity(), reward.command()));
    }

    @Test
    void failingEntryIsSkippedAndAnEmptyFileLoadsNothing() throws Exception {
        Files.writeString(FILE, "[{\"item\": \"diamond\", \"weight\": 1, \"count\": 1}, {\"item\": \"bread\", \"weight\": 0,"
                + " \"count\": 1}, {\"item\": \"bread\", \"weight\": 1, \"count\": 1}]");
        // The weight-0 entry is the one dropped, and the others keep their file order.
        assertEquals(List.of("Diamond", "Bread"), RewardConfig.loadRewards().stream().map(RewardConfigTest::name).toList());

        Files.writeString(FILE, "");
        RewardManager.reloadRewards();
        // With nothing loaded, the draw gives null instead of throwing.
        assertNull(RewardManager.getRandomReward());
    }

    @Test
    void weightsDecideTheDraw() throws Exception {
        Files.writeString(FILE, "[{\"item\": \"diamond\", \"weight\": 3, \"count\": 1}, {\"item\": \"bread\", \"weight\": 1, \"count\": 1}]");
        RewardManager.reloadRewards();
        int diamonds = 0;
        // Each draw is Diamond with chance 3/4, so the deviation is sqrt(4000 × 0.75 × 0.25), and
        // the ±300 bound below is about eleven of them.
        for (int i = 0; i < 4000; i++) {
            if (name(RewardManager.getRandomReward()).equals("Diamond")) diamonds++;
        }
        // 3000 expected, with a standard deviation of about 27
        assertTrue(diamonds > 2700 && diamonds < 3300, "diamonds: " + diamonds);
    }
}
