// Stand-in of the host: the shared block state properties.
package net.minecraft.world.level.block.state.properties;

import java.util.*;
import java.util.stream.*;
import net.minecraft.core.*;

public final class BlockStateProperties {
    public static final Property<Direction> HORIZONTAL_FACING =
            new Property<>("facing", List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST));
    public static final Property<Integer> ROTATION_16 =
            new Property<>("rotation", IntStream.range(0, 16).boxed().toList());
    public static final Property<DoubleBlockHalf> DOUBLE_BLOCK_HALF =
            new Property<>("half", List.of(DoubleBlockHalf.LOWER, DoubleBlockHalf.UPPER));
    public static final Property<Boolean> OPEN = new Property<>("open", List.of(false, true));
}
