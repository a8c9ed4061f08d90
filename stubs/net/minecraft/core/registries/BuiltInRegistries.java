// Stand-in of the host: the game's own registries of blocks and sounds.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.world.level.block.*;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>();
}
