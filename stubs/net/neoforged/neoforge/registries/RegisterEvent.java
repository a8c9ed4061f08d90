// Stand-in of NeoForge: posted so registers fill their registries.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.*;

public class RegisterEvent extends Event {
}
