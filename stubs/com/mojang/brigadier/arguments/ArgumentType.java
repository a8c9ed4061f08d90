// Stand-in of Brigadier: turns one space-free token of a command line into a value.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.*;

public interface ArgumentType<T> {
    T parse(String token) throws CommandSyntaxException;
}
