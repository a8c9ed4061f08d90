// Stand-in of Minecraft: who runs a command (no player: the server).
package net.minecraft.commands;

import java.util.function.*;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;

    /**
     * The server is dropped, while the game's source also keeps position, level, rotation and
     * name.
     */
    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean hasPermission(int level) { return permissionLevel >= level; }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    // Single player: printed once, broadcast or not.
    public void sendSuccess(Supplier<Component> message, boolean broadcast) { Main.print("[chat] " + message.get().getString()); }
}
