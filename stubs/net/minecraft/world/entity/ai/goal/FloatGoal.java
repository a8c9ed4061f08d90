// Stand-in of the host: a mob in water swims up.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.*;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) { this.mob = mob; }

    @Override
    public boolean canUse() { return !mob.level().getBlockState(mob.blockPosition()).getFluidState().isEmpty(); }

    @Override
    public void tick() { mob.setDeltaMovement(mob.getDeltaMovement().x, 0.12, mob.getDeltaMovement().z); }
}
