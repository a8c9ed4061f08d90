// Stand-in of the host: makes damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;

public class DamageSources {
    public DamageSource mobAttack(Entity mob) { return new DamageSource(DamageTypes.MOB_ATTACK, mob); }
    public DamageSource playerAttack(Entity player) { return new DamageSource(DamageTypes.PLAYER_ATTACK, player); }
    /**
     * A new source is made on each call here, whereas the game keeps one shared instance.
     */
    public DamageSource genericKill() { return new DamageSource(DamageTypes.GENERIC_KILL, null); }
    public DamageSource fellOutOfWorld() { return new DamageSource(DamageTypes.FELL_OUT_OF_WORLD, null); }
}
