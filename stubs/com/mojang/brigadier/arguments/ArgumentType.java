// Stand-in of Brigadier: parses one word of a command.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.*;

public interface ArgumentType<T> {
    T parse(String token) throws CommandSyntaxException;
}
