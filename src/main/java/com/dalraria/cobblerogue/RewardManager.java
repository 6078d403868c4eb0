/*
 * Keeps the reward pool in a static list, filled when the class initializes and replaced whole by
 * reloadRewards, and draws one entry with chance proportional to its weight.
 */
package com.dalraria.cobblerogue;

import java.util.List;
import java.util.Objects;
import java.util.Random;

import net.minecraft.class_1792;

public class RewardManager {
    public static void reloadRewards() {
        REWARDS = RewardConfig.loadRewards();
    }

    private static List<RewardItem> REWARDS;

    public record RewardItem(
            class_1792 item,
            int weight,
            int count,
            String rarity,
            String command
    ) {
        /**
         * These checks make RewardConfig skip bad entries, and positive weights keep the draw's
         * total above zero.
         */
        public RewardItem {
            Objects.requireNonNull(item, "Item cannot be null");
            if (weight <= 0) throw new IllegalArgumentException("Weight must be positive");
            if (count <= 0) throw new IllegalArgumentException("Count must be positive");
        }
    }

    static {
        reloadRewards();
    }

    public static RewardItem getRandomReward() {
        if (REWARDS.isEmpty()) return null;

        int totalWeight = REWARDS.stream()
                .mapToInt(RewardItem::weight)
                .sum();

        // Example: weights 138 and 25 give a total of 163; a roll of 140 leaves 2 after the first
        // entry and -23 after the second, which is returned.
        int random = new Random().nextInt(totalWeight);

        for (RewardItem reward : REWARDS) {
            random -= reward.weight();
            if (random < 0) {
                return reward;
            }
        }

        return REWARDS.getFirst();
    }
}
