// Stand-in of the host: a player's connection; sounds are printed.
package net.minecraft.server.network;

import net.minecraft.network.protocol.game.*;
import net.minecraft.server.*;

public class ServerGamePacketListenerImpl {
    public void send(ClientboundSoundPacket p) {
        Main.sound(p.sound().value(), p.source(), p.x(), p.y(), p.z(), p.volume(), p.pitch());
    }
}
