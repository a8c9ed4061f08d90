// Stand-in of NeoForge: the game event bus, new for each start.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.*;

public final class NeoForge {
    public static IEventBus EVENT_BUS;
}
