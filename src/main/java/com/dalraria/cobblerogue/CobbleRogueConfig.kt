/*
 * Reads the mod's settings from a JSON file in the given directory, writing a file of defaults
 * when none exists, and writes the current values back on save. load must run first, since save
 * reuses the path that load stores in the companion object.
 */
package com.dalraria.cobblerogue

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.nio.file.Files
import java.nio.file.Path

data class CobbleRogueConfig(
    var enableRewardSystem: Boolean = true,
    var enableRandomStarters: Boolean = true,
    var useIndividualFainting: Boolean = false
) {
    companion object {
        private val GSON: Gson = GsonBuilder().setPrettyPrinting().create()
        private lateinit var configPath: Path

        fun load(configDir: Path): CobbleRogueConfig {
            configPath = configDir.resolve("cobblemon-rogue.json")

            return try {
                if (!Files.exists(configPath)) {
                    val defaultConfig = CobbleRogueConfig()
                    Files.writeString(configPath, GSON.toJson(defaultConfig))
                    defaultConfig
                } else {
                    Files.newBufferedReader(configPath).use {
                        GSON.fromJson(it, CobbleRogueConfig::class.java)
                    }
                }
            } catch (e: Exception) {
                println("Failed to load config, using defaults: ${e.message}")
                CobbleRogueConfig()
            }
        }
    }

    fun save() {
        Files.writeString(configPath, GSON.toJson(this))
    }
}
