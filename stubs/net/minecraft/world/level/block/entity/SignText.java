// Stand-in of the host: the four lines of one side of a sign.
package net.minecraft.world.level.block.entity;

import net.minecraft.network.chat.*;

public record SignText(Component[] messages) {
    public SignText() { this(new Component[] {Component.literal(""), Component.literal(""), Component.literal(""), Component.literal("")}); }

    public SignText setMessage(int line, Component text) {
        Component[] copy = messages.clone();
        copy[line] = text;
        return new SignText(copy);
    }
}
