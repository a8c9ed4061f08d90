// Stand-in of the host: block tags; only the oak door is a wooden door here.
package net.minecraft.tags;

import java.util.*;
import net.minecraft.world.level.block.*;

public final class BlockTags {
    public static final TagKey<Block> WOODEN_DOORS = new TagKey<>(Set.of(Blocks.OAK_DOOR));
}
