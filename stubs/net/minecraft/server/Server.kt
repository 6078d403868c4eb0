// Stand-in for Minecraft's server, and an example that plays the dedicated server: it starts the mods,
// then the server with one op player, and runs each line of standard input ('/...' as the player, else
// as the console), printing what each received and the player's inventory.
@file:JvmName("Main")

package net.minecraft.server

import net.fabricmc.api.ModInitializer
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_2168
import net.minecraft.class_2170
import net.minecraft.class_3222

class MinecraftServer {
    private val commandManager = class_2170()

    fun method_3734() = commandManager
}

fun main() {
    FabricLoader.getInstance().getEntrypoints("main", ModInitializer::class.java).forEach { it.onInitialize() }
    val server = MinecraftServer()
    val player = class_3222()
    val sources = mapOf("player" to class_2168(server, player, 4), "console" to class_2168(server, null, 4))
    generateSequence(::readLine).forEach { line ->
        server.method_3734().method_44252(sources.getValue(if (line.startsWith("/")) "player" else "console"), line)
        sources.forEach { (name, source) -> source.output.forEach { println("[$name] $it") }; source.output.clear() }
        println("[inventory] ${player.inventory}")
    }
}
