// Stand-in of the host: damage type ids.
package net.minecraft.world.damagesource;

import net.minecraft.resources.*;

/**
 * These are plain ids here, whereas in the game each is a ResourceKey of a registered damage type.
 */
public final class DamageTypes {
    public static final ResourceLocation GENERIC_KILL = ResourceLocation.withDefaultNamespace("generic_kill");
    public static final ResourceLocation FELL_OUT_OF_WORLD = ResourceLocation.withDefaultNamespace("fell_out_of_world");
    public static final ResourceLocation MOB_ATTACK = ResourceLocation.withDefaultNamespace("mob_attack");
    public static final ResourceLocation PLAYER_ATTACK = ResourceLocation.withDefaultNamespace("player_attack");
}
