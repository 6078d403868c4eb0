// Stand-in for Fabric API's Event: its invoker calls every registered listener.
package net.fabricmc.fabric.api.event

class Event<T>(private val invokerFactory: (List<T>) -> T) {
    private val listeners = mutableListOf<T>()

    fun register(listener: T) {
        listeners += listener
    }

    fun invoker() = invokerFactory(listeners)
}
