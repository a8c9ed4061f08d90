// Stand-in of Brigadier: what a command node runs.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.*;

@FunctionalInterface
public interface Command<S> {
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
