// Stand-in of Brigadier: a command node: a literal word or an argument.
package com.mojang.brigadier.builder;

import java.util.*;
import java.util.function.*;
import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;

/**
 * One concrete class stands for both LiteralArgumentBuilder and RequiredArgumentBuilder, with a
 * null type marking a literal. The builder itself serves as the tree node, with no build() into a
 * CommandNode as in Brigadier.
 */
public class ArgumentBuilder<S> {
    public final String name;
    public final ArgumentType<?> type;
    public final List<ArgumentBuilder<S>> children = new ArrayList<>();
    public Predicate<S> requirement = s -> true;
    public Command<S> command;

    public ArgumentBuilder(String name, ArgumentType<?> type) { this.name = name; this.type = type; }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) { children.add(child); return this; }

    public ArgumentBuilder<S> executes(Command<S> command) { this.command = command; return this; }
}
