// Stand-in of the host: particle ids the mod sends.
package net.minecraft.core.particles;

import net.minecraft.resources.*;

public final class ParticleTypes {
    public static final ResourceLocation HEART = ResourceLocation.withDefaultNamespace("heart");
    public static final ResourceLocation LARGE_SMOKE = ResourceLocation.withDefaultNamespace("large_smoke");
}
