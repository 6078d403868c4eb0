// Stand-in for Fabric Loader's ModInitializer, the "main" entrypoint.
package net.fabricmc.api

fun interface ModInitializer {
    fun onInitialize()
}
