/*
 * Registers a command whose handler picks a weighted random reward from RewardManager, gives its
 * item stack to the calling player, and then passes the reward's command string, if it has one, to
 * method_44252 with the same source. Feedback about the item follows only when the built stack is
 * not empty.
 */
package com.dalraria.cobblerogue;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Objects;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class RewardCommandHandler {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Any failure below returns 0, and a granted reward returns 1.
        dispatcher.register(class_2170.method_9247("cobblerogue")
                .then(class_2170.method_9247("givereward")
                        .requires(source -> source.method_9259(2))
                        .executes(context -> {
                            class_2168 source = context.getSource();

                            // Sources for which method_43737 is false are rejected before any
                            // reward is drawn.
                            if (!source.method_43737()) {
                                source.method_9213(class_2561.method_43470("This command must be executed by a player"));
                                return 0;
                            }

                            RewardManager.RewardItem reward =
                                    RewardManager.getRandomReward();

                            // getRandomReward returns null only when the reward list is empty.
                            if (reward == null) {
                                source.method_9213(class_2561.method_43470("No rewards available!"));
                                return 0;
                            }

                            class_1792 item = reward.item();
                            int count = reward.count();

                            class_1799 stack = new class_1799(item, count);
                            // Emptiness is read from the freshly built stack before that stack
                            // object is handed to method_7270, so nothing that later happens to it
                            // changes whether feedback is sent.
                            boolean hasItem = !stack.method_7960();
                            // Throws instead of skipping the grant if method_44023 yields null.
                            Objects.requireNonNull(source.method_44023()).method_7270(stack);
                            // Runs after the item grant, and still runs when the stack was empty.
                            if (!reward.command().isEmpty()) source.method_9211().method_3734().method_44252(source, reward.command());

                            // The feedback text is built from count and item, both fixed before
                            // the grant above, and is sent only for a reward that holds an item.
                            if (hasItem) source.method_9226(() -> class_2561.method_43470(
                                            "You received: " + count + "x "
                                    ).method_10852(item.method_7848().method_27661()),
                                    false
                            );

                            return 1;
                        })
                )
        );
    }
}
