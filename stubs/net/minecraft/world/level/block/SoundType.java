// Stand-in of the host: a block's sounds; only the step sound is asked for.
package net.minecraft.world.level.block;

import net.minecraft.sounds.*;

public record SoundType(SoundEvent stepSound) {
    public SoundEvent getStepSound() { return stepSound; }
}
