// Stand-in of the host: something a mob does each tick while it can.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public abstract boolean canUse();

    public abstract void tick();
}
