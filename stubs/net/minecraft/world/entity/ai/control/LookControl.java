// Stand-in of the host: turns a mob at once to face an entity's eyes.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) { this.mob = mob; }

    /** The stand-in has no turn rate, so the two limits are not needed. */
    public void setLookAt(Entity e, float maxYaw, float maxPitch) { mob.lookAt(e.getEyePosition()); }
}
