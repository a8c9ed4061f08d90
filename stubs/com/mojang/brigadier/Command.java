// Stand-in of Brigadier: what an executable node runs; returns its result count.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.*;

@FunctionalInterface
public interface Command<S> {
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
