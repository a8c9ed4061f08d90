// Stand-in of the host: walking that may open doors.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;

public class GroundPathNavigation extends PathNavigation {
    private boolean canOpenDoors;

    public GroundPathNavigation(Mob mob) { super(mob); }

    public void setCanOpenDoors(boolean b) { canOpenDoors = b; }
    public boolean canOpenDoors() { return canOpenDoors; }
}
