// Stand-in of the host: data kept with a block at its position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;

public class BlockEntity {
    protected final BlockPos pos;

    public BlockEntity(BlockPos pos) { this.pos = pos; }
}
