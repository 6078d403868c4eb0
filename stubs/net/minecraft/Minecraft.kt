// Stand-ins for Minecraft's own classes, under their intermediary names: text and its colours,
// items and their registry, players, command sources and the command manager.
package net.minecraft

import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.exceptions.CommandSyntaxException
import java.util.function.Supplier
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.minecraft.server.MinecraftServer

/** Formatting: the sixteen colours. */
enum class class_124 {
    field_1074, field_1058, field_1077, field_1062, field_1079, field_1064, field_1065, field_1080,
    field_1063, field_1078, field_1060, field_1075, field_1061, field_1076, field_1054, field_1068;

    companion object {
        private val NAMES = "black darkblue darkgreen darkaqua darkred darkpurple gold gray darkgray blue green aqua red lightpurple yellow white".split(" ")

        /** byName: letters only, in any case; null when unknown. */
        fun method_533(name: String): class_124? = entries.getOrNull(NAMES.indexOf(name.lowercase().replace(Regex("[^a-z]"), "")))
    }
}

/** Text. */
interface class_2561 {
    fun method_27661(): class_5250

    fun getString(): String

    companion object {
        @JvmStatic
        fun method_43470(text: String) = class_5250(text)
    }
}

/** MutableText: a literal, the texts appended to it, and one colour. */
class class_5250(private val text: String) : class_2561 {
    private val siblings = mutableListOf<class_2561>()
    var formatting: class_124? = null

    fun method_10852(sibling: class_2561) = apply { siblings += sibling }

    fun method_27692(formatting: class_124) = apply { this.formatting = formatting }

    override fun method_27661() = class_5250(text).also { it.siblings += siblings; it.formatting = formatting }

    override fun getString() = text + siblings.joinToString("") { it.getString() }
}

/** Identifier: "namespace:path", the namespace minecraft when none is given. */
data class class_2960(val namespace: String, val path: String) {
    init {
        require(namespace.matches(Regex("[a-z0-9_.-]+")) && path.matches(Regex("[a-z0-9_./-]+")))
    }

    companion object {
        @JvmStatic
        fun method_60654(id: String) = class_2960(id.substringBefore(':', "minecraft"), id.substringAfter(':'))
    }
}

/** Item, named after its id ("copper_ingot" is "Copper Ingot"). */
class class_1792(id: class_2960) {
    private val name = id.path.split("_").joinToString(" ") { it.replaceFirstChar(Char::uppercase) }

    fun method_7848(): class_2561 = class_2561.method_43470(name)
}

/** ItemStack: a stack of air or of count 0 is empty. */
class class_1799(val item: class_1792, var count: Int) {
    fun method_7960() = count <= 0 || item == class_7923.field_41178.method_10223(class_2960.method_60654("air"))

    override fun toString() = "${count}x ${item.method_7848().getString()}"
}

/** DefaultedRegistry: an id that nothing registered yields the default entry. */
class class_7922<T>(private val defaultId: class_2960) {
    internal val entries = HashMap<class_2960, T>()

    fun method_10223(id: class_2960): T = entries[id] ?: entries.getValue(defaultId)
}

/** Registries: ITEM holds the items that items.txt lists, air its default. */
object class_7923 {
    @JvmField
    val field_41178 = class_7922<class_1792>(class_2960.method_60654("air"))

    init {
        javaClass.getResource("items.txt")!!.readText().lines().filter { it.isNotBlank() && !it.startsWith("#") }
            .map(class_2960::method_60654).forEach { field_41178.entries[it] = class_1792(it) }
    }
}

/** PlayerEntity: an inventory that giveItemStack fills, taking the items out of the stack. */
open class class_1657 {
    val inventory = mutableListOf<class_1799>()

    fun method_7270(stack: class_1799): Boolean {
        if (stack.method_7960()) return false
        inventory += class_1799(stack.item, stack.count)
        stack.count = 0
        return true
    }
}

/** ServerPlayerEntity. */
class class_3222 : class_1657()

/** CommandRegistryAccess. */
class class_7157

/** ServerCommandSource: a player, or the console; feedback and errors reach its output. */
class class_2168(private val server: MinecraftServer, private val player: class_3222?, private val level: Int) {
    val output = mutableListOf<String>()

    fun method_9259(level: Int) = this.level >= level

    fun method_43737() = player != null

    fun method_44023() = player

    fun method_9211() = server

    fun method_9213(message: class_2561) {
        output += "[error] " + message.getString()
    }

    fun method_9226(feedback: Supplier<class_2561>, broadcastToOps: Boolean) {
        output += feedback.get().getString()
    }
}

/** CommandManager: building it fires CommandRegistrationCallback. */
class class_2170 {
    /** RegistrationEnvironment. */
    enum class class_5364 { DEDICATED }

    private val dispatcher = CommandDispatcher<class_2168>()

    init {
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, class_7157(), class_5364.DEDICATED)
    }

    /** executeWithPrefix: a line that does not parse is reported to the source as an error. */
    fun method_44252(source: class_2168, command: String) {
        try {
            dispatcher.execute(command.removePrefix("/"), source)
        } catch (e: CommandSyntaxException) {
            source.method_9213(class_2561.method_43470(e.message!!))
        }
    }

    companion object {
        @JvmStatic
        fun method_9247(literal: String) = LiteralArgumentBuilder<class_2168>(literal)
    }
}
