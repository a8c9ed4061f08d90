// Stand-in of the host: walks a mob straight to an entity.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.phys.*;

public abstract class PathNavigation {
    protected final Mob mob;
    private Entity target;
    private double speed;

    protected PathNavigation(Mob mob) { this.mob = mob; }

    /**
     * Always returns true here and walks straight at the entity with no path search, unlike
     * Minecraft, which returns false when no path is found.
     */
    public boolean moveTo(Entity e, double speed) {
        target = e;
        this.speed = speed;
        return true;
    }

    public void stop() { target = null; }
    public boolean isDone() { return target == null; }

    public void tick() {
        if (target == null) return;
        Vec3 to = target.position().subtract(mob.position()).multiply(1, 0, 1);
        if (target.isRemoved() || target.level() != mob.level() || to.length() < 1) {
            stop();
            return;
        }
        double step = Math.min(to.length() - 0.9, mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speed);
        Vec3 d = to.normalize().scale(step);
        mob.setRot((float) Math.toDegrees(Math.atan2(-to.x, to.z)), mob.getXRot());
        mob.move(d.x, 0, d.z);
    }
}
