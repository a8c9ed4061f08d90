// Stand-in of the host: an effect with its duration in ticks.
package net.minecraft.world.effect;

import net.minecraft.resources.*;

public record MobEffectInstance(ResourceLocation effect, int duration, int amplifier, boolean ambient, boolean visible) {
}
