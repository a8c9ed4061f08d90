// Stand-in of the host: a mob that may opens a shut wooden door in its way.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class OpenDoorGoal extends Goal {
    private final Mob mob;

    /** Doors are left open behind it here; the mod asks for no closing. */
    public OpenDoorGoal(Mob mob, boolean closeDoor) { this.mob = mob; }

    @Override
    public boolean canUse() {
        return mob.getNavigation() instanceof GroundPathNavigation nav && nav.canOpenDoors() && !nav.isDone();
    }

    @Override
    public void tick() {
        BlockPos here = mob.blockPosition();
        for (BlockPos b : new BlockPos[] {here, here.relative(Direction.fromYRot(mob.getYRot()))}) {
            BlockState s = mob.level().getBlockState(b);
            if (s.getBlock() instanceof DoorBlock door && s.is(BlockTags.WOODEN_DOORS))
                door.setOpen(mob, mob.level(), s, b, true);
        }
    }
}
