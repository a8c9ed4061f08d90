// Stand-in of the host: a door that opens both halves with its sound.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class DoorBlock extends Block {
    public static final Property<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;
    public static final Property<Boolean> OPEN = BlockStateProperties.OPEN;
    private final SoundEvent openSound, closeSound;

    public DoorBlock(SoundEvent openSound, SoundEvent closeSound) {
        // Only the half and open properties exist here, while Minecraft doors also carry facing,
        // hinge and powered.
        super(false, false, false, 0, HALF, OPEN);
        this.openSound = openSound;
        this.closeSound = closeSound;
    }

    public void setOpen(Entity entity, Level level, BlockState state, BlockPos pos, boolean open) {
        if (!state.is(this) || state.getValue(OPEN) == open) return;
        level.setBlock(pos, state.setValue(OPEN, open), 10);
        BlockPos other = state.getValue(HALF) == DoubleBlockHalf.LOWER ? pos.above() : pos.below();
        BlockState o = level.getBlockState(other);
        if (o.is(this)) level.setBlock(other, o.setValue(OPEN, open), 10);
        level.playSound(entity, pos, open ? openSound : closeSound, SoundSource.BLOCKS, 1.0f, 1.0f);
    }
}
