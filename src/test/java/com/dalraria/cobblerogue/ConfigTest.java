/*
 * Checks how the settings load: the defaults are written when no file exists, a saved or
 * hand-edited file is read back, and a malformed file yields the defaults. It also checks that a
 * disabled reward system leaves the command unregistered and that rarity colours resolve by name.
 */
package com.dalraria.cobblerogue;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    @TempDir
    Path dir;

    @Test
    void loadWritesTheDefaultsThenReadsTheFile() throws Exception {
        CobbleRogueConfig config = CobbleRogueConfig.Companion.load(dir);
        assertEquals(new CobbleRogueConfig(), config);

        config.setUseIndividualFainting(true);
        config.save();
        assertTrue(CobbleRogueConfig.Companion.load(dir).getUseIndividualFainting());

        Files.writeString(dir.resolve("cobblemon-rogue.json"), "{\"enableRewardSystem\": false}");
        // Keys absent from the file keep their defaults, so only the reward flag changes.
        assertEquals(new CobbleRogueConfig(false, true, false), CobbleRogueConfig.Companion.load(dir));
    }

    @Test
    void malformedFileGivesTheDefaultsAndStaysAsItWas() throws Exception {
        Files.writeString(dir.resolve("cobblemon-rogue.json"), "{");
        assertEquals(new CobbleRogueConfig(), CobbleRogueConfig.Companion.load(dir));
        assertEquals("{", Files.readString(dir.resolve("cobblemon-rogue.json")));
    }

    /** Each test class runs in a JVM of its own, so no mod was started before. */
    @Test
    void disabledRewardSystemRegistersNoCommand() throws Exception {
        // A level 4 player passes every other check, so the unknown command can only mean that
        // none was registered.
        assertEquals(List.of("[error] Unknown command: cobblerogue givereward"), CobbleRogueTest.giveReward(
                CobbleRogueTest.start("{\"enableRewardSystem\": false}"), CobbleRogueTest.DIAMONDS, new class_3222(), 4));
    }

    @Test
    void rarityColourIsFoundByNameOrFallsBackToWhite() {
        // In the stub's colour order, field_1068 is white and field_1064 is dark purple.
        assertEquals(class_124.field_1068, new RarityConfig("Odd", "sparkly", 1.0).getFormatting());
        class_5250 name = (class_5250) new RarityConfig("Epic", "dark_purple", 1.0).formattedName();
        assertEquals("Epic", name.getString());
        assertEquals(class_124.field_1064, name.getFormatting());
    }
}
