// Stand-in of NeoForge: posted on the mod bus at start so registers fill their registries.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.*;

public class RegisterEvent extends Event {
}
