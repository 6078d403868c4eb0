// Stand-in for Fabric Loader: the mods are the fabric.mod.json files on the class path, and the
// config dir is config/ under the working directory, the game dir.
package net.fabricmc.loader.api

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.nio.file.Files
import java.nio.file.Path

class FabricLoader private constructor() {
    private val mods: List<JsonObject> = javaClass.classLoader.getResources("fabric.mod.json").toList()
        .map { url -> url.openStream().reader().use { JsonParser.parseReader(it).asJsonObject } }

    fun getConfigDir(): Path = Files.createDirectories(Path.of("config"))

    fun isModLoaded(id: String) = mods.any { it["id"].asString == id }

    /** Creates the classes that the mods name under this entrypoint key. */
    fun <T> getEntrypoints(key: String, type: Class<T>): List<T> =
        mods.flatMap { it.getAsJsonObject("entrypoints")?.getAsJsonArray(key) ?: JsonArray() }
            .map { type.cast(Class.forName(it.asString).getDeclaredConstructor().newInstance()) }

    companion object {
        private val INSTANCE = FabricLoader()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
