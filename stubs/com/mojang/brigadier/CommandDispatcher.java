// Stand-in of Brigadier: runs a command line through the command trees.
package com.mojang.brigadier;

import java.util.*;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.exceptions.*;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(ArgumentBuilder<S> command) { roots.add(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandSyntaxException unknown = new CommandSyntaxException("Unknown or incomplete command: " + input);
        List<ArgumentBuilder<S>> nodes = roots;
        ArgumentBuilder<S> at = null;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : input.split(" ", -1)) {
            at = null;
            CommandSyntaxException bad = unknown;
            // Brigadier tries every fitting child and keeps the best parse. Here the input is
            // split on single spaces, and the first permitted node in registration order that
            // accepts a word wins.
            for (ArgumentBuilder<S> n : nodes) {
                if (at != null || !n.requirement.test(source)) continue;
                if (n.type == null) { if (n.name.equals(word)) at = n; continue; }
                try { arguments.put(n.name, n.type.parse(word)); at = n; } catch (CommandSyntaxException e) { bad = e; }
            }
            if (at == null) throw bad;
            nodes = at.children;
        }
        if (at.command == null) throw unknown;
        return at.command.run(new CommandContext<>(source, arguments));
    }
}
