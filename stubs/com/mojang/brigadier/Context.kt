// Stand-in for Brigadier's CommandContext: the source that runs the command.
package com.mojang.brigadier.context

class CommandContext<S>(val source: S)
