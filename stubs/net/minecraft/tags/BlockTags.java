// Stand-in of the host: block tags; only the oak door is a wooden door here.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockTags {
    public static final TagKey<Block> WOODEN_DOORS = new TagKey<>(Set.of(Blocks.OAK_DOOR));
}
