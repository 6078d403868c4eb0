/*
 * Builds the reward pool from a pretty-printed JSON array in the Fabric config directory, writing
 * a default pool there first when the file is absent. loadRewards parses the file into RewardEntry
 * objects, turns each into a RewardManager.RewardItem, whose constructor validates it, and returns
 * whatever passes; RewardManager calls it when it initializes and on reload. The defaults are
 * written only when no file exists, so changes to them never reach an existing file.
 */
package com.dalraria.cobblerogue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class RewardConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("cobblemon-rogue-rewards.json");

    /**
     * One JSON object, matched to these fields by name, so renaming a field changes the file
     * format. A missing weight or count stays 0 and the entry is then rejected; a missing rarity
     * or command becomes COMMON or empty in loadRewards.
     */
    public static class RewardEntry {
        String item;
        int weight;
        int count;
        String rarity;
        String command;
    }

    public static List<RewardManager.RewardItem> loadRewards() {
        List<RewardManager.RewardItem> rewards = new ArrayList<>();

        try {
            if (!Files.exists(CONFIG_PATH)) {
                createDefaultConfig();
            }

            // Unreadable or malformed JSON stops the whole load. An entry with weight or count not
            // positive, a malformed id or a lookup that yields null is skipped. An empty file
            // yields null here, so the loop throws and the list stays empty.
            RewardEntry[] entries = GSON.fromJson(Files.readString(CONFIG_PATH), RewardEntry[].class);
            for (RewardEntry entry : entries) {
                // The try around each entry keeps one bad entry from dropping the rest, so the
                // returned list can be shorter than the file.
                try {
                    class_1792 item = class_7923.field_41178.method_10223(
                            class_2960.method_60654(entry.item)
                    );
                    // The RewardItem constructor throws for a null item or a weight or count of 0
                    // or less, which lands in the catch below.
                    rewards.add(new RewardManager.RewardItem(
                            item,
                            entry.weight,
                            entry.count,
                            entry.rarity != null ? entry.rarity : "COMMON",
                            entry.command != null ? entry.command : ""
                    ));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Never null: a failure leaves a partial or empty list, and an empty list makes
        // RewardManager.getRandomReward return null.
        return rewards;
    }

    /**
     * If the write fails, the exception reaches loadRewards, which logs it and returns an empty
     * list.
     */
    private static void createDefaultConfig() throws Exception {
        // Weights are relative across every entry, not within a tier: without mega_showdown the
        // five COMMON entries total 690 of 1011 (about 68%) and the three MYTHIC entries total 6
        // (about 0.6%). The rarity string is stored, but the draw in RewardManager reads only
        // weight.
        List<RewardEntry> defaults = new ArrayList<>();

        // Default configuration
        defaults.add(createEntry("minecraft:copper_ingot",138, 3, "COMMON"));
        defaults.add(createEntry("cobblemon:potion",138, 1, "COMMON"));
        defaults.add(createEntry("minecraft:experience_bottle", 138, 2, "COMMON"));
        defaults.add(createEntry("minecraft:bread", 138, 3, "COMMON"));
        defaults.add(createEntry("cobblemon:poke_ball", 138, 5, "COMMON"));

        defaults.add(createEntry("minecraft:iron_ingot",25, 3, "UNCOMMON"));
        defaults.add(createEntry("minecraft:gold_ingot", 25, 5, "UNCOMMON"));
        defaults.add(createEntry("cobblemon:great_ball",25, 5, "UNCOMMON"));
        defaults.add(createEntry("cobblemon:rare_candy", 25, 1, "UNCOMMON"));
        defaults.add(createEntry("cobblemon:ether", 25, 1, "UNCOMMON"));
        defaults.add(createEntry("cobblemon:revive", 25, 1, "UNCOMMON"));
        defaults.add(createEntry("cobblemon:leppa_berry", 25, 3, "UNCOMMON"));

        defaults.add(createEntry("minecraft:diamond",8, 3, "RARE"));
        defaults.add(createEntry("cobblemon:ultra_ball", 8, 5, "RARE"));
        // The air entries are the only defaults given a command string; their count must still be
        // positive to pass the RewardItem check.
        defaults.add(createEntry("minecraft:air", 8, 1, "RARE", "givepokemon random lvl=30"));
        defaults.add(createEntry("cobblemon:exp_candy_s", 8, 1, "RARE"));
        defaults.add(createEntry("cobblemon:full_restore", 8, 1, "RARE"));
        defaults.add(createEntry("minecraft:enchanted_golden_apple", 8, 1, "RARE"));
        defaults.add(createEntry("cobblemon:elixir", 8, 1, "RARE"));
        defaults.add(createEntry("cobblemon:max_revive", 8, 1, "RARE"));
        defaults.add(createEntry("cobblemon:hyper_potion", 8, 1, "RARE"));
        defaults.add(createEntry("cobblemon:lucky_egg", 8, 1, "RARE"));
        defaults.add(createEntry("cobblemon:exp_candy_m", 8, 1, "RARE"));

        defaults.add(createEntry("minecraft:netherite_ingot",3, 1, "LEGENDARY"));
        defaults.add(createEntry("cobblemon:exp_candy_l", 3, 1, "LEGENDARY"));
        defaults.add(createEntry("minecraft:nether_star", 3, 1, "LEGENDARY"));
        defaults.add(createEntry("cobblemon:choice_band", 3, 1, "LEGENDARY"));
        defaults.add(createEntry("cobblemon:choice_specs", 3, 1, "LEGENDARY"));
        defaults.add(createEntry("cobblemon:choice_scarf", 3, 1, "LEGENDARY"));
        // Weight 4, unlike the 3 used elsewhere in this tier, gives this entry 4 of the tier's 52.
        defaults.add(createEntry("minecraft:air", 4, 3, "LEGENDARY", "givepokemon random lvl=60"));
        defaults.add(createEntry("cobblemon:leftovers", 3, 1, "LEGENDARY"));
        defaults.add(createEntry("cobblemon:life_orb", 3, 1, "LEGENDARY"));
        defaults.add(createEntry("cobblemon:assault_vest", 3, 1, "LEGENDARY"));
        defaults.add(createEntry("cobblemon:timer_ball", 3, 10, "LEGENDARY"));
        defaults.add(createEntry("cobblemon:protein", 3, 1, "LEGENDARY"));
        defaults.add(createEntry("cobblemon:carbos", 3, 1, "LEGENDARY"));
        defaults.add(createEntry("cobblemon:iron", 3, 1, "LEGENDARY"));
        defaults.add(createEntry("cobblemon:calcium", 3, 1, "LEGENDARY"));
        defaults.add(createEntry("cobblemon:zinc", 3, 1, "LEGENDARY"));
        defaults.add(createEntry("cobblemon:hp_up", 3, 1, "LEGENDARY"));

        defaults.add(createEntry("minecraft:air", 2, 1, "MYTHIC", "givepokemon random lvl=90"));
        defaults.add(createEntry("cobblemon:master_ball", 2, 1, "MYTHIC"));
        defaults.add(createEntry("minecraft:diamond",2,64,"MYTHIC"));
        // Checked only when the file is first created, so loading mega_showdown later adds nothing
        // to an existing file; with it loaded the total weight is 1017.
        if (FabricLoader.getInstance().isModLoaded("mega_showdown")) {
            defaults.add(createEntry("megashowdown:tera_orb", 2, 1, "MYTHIC"));
            defaults.add(createEntry("megashowdown:megabracelet", 2, 1, "MYTHIC"));
            defaults.add(createEntry("megashowdown:z_ring", 2, 1, "MYTHIC"));
        }

        // Gson leaves out null fields by default, so entries built without a command have no
        // command key in the file and load back with an empty command.
        Files.writeString(CONFIG_PATH, GSON.toJson(defaults));
    }

    private static RewardEntry createEntry(String item, int weight, int count, String rarity) {
        return createEntry(item, weight, count, rarity, null);
    }

    private static RewardEntry createEntry(String item, int weight, int count, String rarity, String command) {
        RewardEntry entry = new RewardEntry();
        entry.item = item;
        entry.weight = weight;
        entry.count = count;
        entry.rarity = rarity;
        entry.command = command;
        return entry;
    }
}
