// Stand-in for Brigadier's LiteralArgumentBuilder: a literal word, its children, requirement and command.
package com.mojang.brigadier.builder

import com.mojang.brigadier.Command
import java.util.function.Predicate

class LiteralArgumentBuilder<S>(val literal: String) {
    val children = mutableListOf<LiteralArgumentBuilder<S>>()
    var requirement = Predicate<S> { true }
    var command: Command<S>? = null

    fun then(child: LiteralArgumentBuilder<S>) = apply { children += child }

    fun requires(requirement: Predicate<S>) = apply { this.requirement = requirement }

    fun executes(command: Command<S>) = apply { this.command = command }
}
