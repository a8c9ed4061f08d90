// Stand-in of NeoForge: posted once the server has saved and stopped.
package net.neoforged.neoforge.event.server;

import net.neoforged.bus.api.*;

public class ServerStoppedEvent extends Event {
}
