// Stand-ins for Brigadier's Command and CommandDispatcher: the dispatcher parses a line word by word
// against the registered literals whose requirement the source meets, and runs the command at its end.
package com.mojang.brigadier

import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.CommandSyntaxException

fun interface Command<S> {
    fun run(context: CommandContext<S>): Int
}

class CommandDispatcher<S> {
    private val root = LiteralArgumentBuilder<S>("")

    fun register(command: LiteralArgumentBuilder<S>) {
        root.then(command)
    }

    fun execute(input: String, source: S): Int {
        var node = root
        for (word in input.trim().split(Regex(" +"))) {
            node = node.children.firstOrNull { it.literal == word && it.requirement.test(source) }
                ?: throw CommandSyntaxException("Unknown command: $input")
        }
        return (node.command ?: throw CommandSyntaxException("Incomplete command: $input")).run(CommandContext(source))
    }
}
