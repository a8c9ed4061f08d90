// Stand-in of the host: the blocks of the world, registered by id.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.level.block.state.properties.*;

public final class Blocks {
    public static final Block AIR = register("air", new Block(false, true, false, 0));
    public static final Block STONE = register("stone", new Block(true, false, false, 0));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(true, false, false, 0));
    public static final Block GLASS = register("glass", new Block(true, false, false, 0));
    /**
     * Not full, so nothing collides with a pane here, though in Minecraft a pane blocks movement.
     */
    public static final Block GLASS_PANE = register("glass_pane", new Block(false, false, false, 0));
    public static final Block TORCH = register("torch", new Block(false, false, false, 14));
    public static final Block WALL_TORCH = register("wall_torch",
            new Block(false, false, false, 14, BlockStateProperties.HORIZONTAL_FACING));
    public static final Block SHORT_GRASS = register("short_grass", new Block(false, true, false, 0));
    public static final Block WATER = register("water", new Block(false, true, true, 0));
    public static final Block OAK_DOOR = register("oak_door",
            new DoorBlock(SoundEvents.WOODEN_DOOR_OPEN, SoundEvents.WOODEN_DOOR_CLOSE));
    public static final Block IRON_DOOR = register("iron_door",
            new DoorBlock(SoundEvents.IRON_DOOR_OPEN, SoundEvents.IRON_DOOR_CLOSE));
    public static final Block POLISHED_BLACKSTONE = register("polished_blackstone", new Block(true, false, false, 0));
    /**
     * Not full, so nothing collides with a fence here, unlike Minecraft, where a fence blocks
     * movement.
     */
    public static final Block OAK_FENCE = register("oak_fence", new Block(false, false, false, 0));
    public static final Block CARVED_PUMPKIN = register("carved_pumpkin",
            new Block(true, false, false, 0, BlockStateProperties.HORIZONTAL_FACING));
    public static final Block OAK_SIGN = register("oak_sign",
            new Block(false, false, false, 0, BlockStateProperties.ROTATION_16));

    private static Block register(String name, Block block) {
        block.named(name);
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
    }
}
