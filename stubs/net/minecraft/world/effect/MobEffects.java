// Stand-in of the host: effect ids.
package net.minecraft.world.effect;

import net.minecraft.resources.*;

public final class MobEffects {
    public static final ResourceLocation DARKNESS = ResourceLocation.withDefaultNamespace("darkness");
}
