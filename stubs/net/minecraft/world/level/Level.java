// Stand-in of the host: a flat block world with entities, light and time.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public class Level {
    public static final ResourceLocation OVERWORLD = ResourceLocation.withDefaultNamespace("overworld");
    public static final ResourceLocation NETHER = ResourceLocation.withDefaultNamespace("the_nether");

    /**
     * Always false here, so this level acts only as the server side.
     */
    public final boolean isClientSide = false;
    protected final MinecraftServer server;
    private final ResourceLocation dimension;
    private final DamageSources damageSources = new DamageSources();
    public final Map<BlockPos, BlockState> changed = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    public final List<Entity> entities = new ArrayList<>();

    public Level(MinecraftServer server, ResourceLocation dimension) {
        this.server = server;
        this.dimension = dimension;
    }

    public MinecraftServer getServer() { return server; }
    public DamageSources damageSources() { return damageSources; }
    public ResourceLocation dimension() { return dimension; }
    /**
     * Only the height range is checked here, so every column counts as loaded, unlike Minecraft,
     * which also asks whether the chunk is loaded.
     */
    public boolean isLoaded(BlockPos pos) { return pos.getY() >= -64 && pos.getY() <= 319; }

    public BlockState getBlockState(BlockPos pos) {
        BlockState s = changed.get(pos);
        if (s != null) return s;
        return (isLoaded(pos) && pos.getY() <= 63 ? Blocks.STONE : Blocks.AIR).defaultBlockState();
    }

    public void setBlockEntity(BlockPos pos) { blockEntities.putIfAbsent(pos, new SignBlockEntity(pos)); }

    public boolean isEmptyBlock(BlockPos pos) { return getBlockState(pos).isAir(); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * The flags are ignored here, while in Minecraft they choose which neighbour and client
     * updates happen.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (!isLoaded(pos)) return false;
        changed.put(pos, state);
        if (state.is(Blocks.OAK_SIGN)) setBlockEntity(pos);
        else blockEntities.remove(pos);
        Main.print("[block] " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + " " + state);
        return true;
    }

    /** Removes the block; nothing here drops items. */
    public boolean destroyBlock(BlockPos pos, boolean drop) {
        return !isEmptyBlock(pos) && setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    /** No block at or above pos up to the top, in a level with a sky. */
    public boolean canSeeSky(BlockPos pos) {
        if (dimension != OVERWORLD) return false;
        for (int y = pos.getY(); y <= 319; y++) if (!isEmptyBlock(new BlockPos(pos.getX(), y, pos.getZ()))) return false;
        return true;
    }

    public boolean isNight() {
        long t = server.dayTime % 24000;
        return dimension == OVERWORLD && t >= 13000 && t < 23000;
    }

    /** Sky light (15 by day, 4 at night, open sky only) or block light (a source less one a block), whichever is more. */
    public int getMaxLocalRawBrightness(BlockPos pos) {
        int light = canSeeSky(pos) ? (isNight() ? 4 : 15) : 0;
        for (Map.Entry<BlockPos, BlockState> e : changed.entrySet())
            light = Math.max(light, e.getValue().getBlock().lightEmission - e.getKey().distManhattan(pos));
        return light;
    }

    /**
     * Only full blocks collide here, as whole cubes, and entities never block, unlike Minecraft's
     * shape-based check.
     */
    public boolean noCollision(Entity entity, AABB box) {
        for (int x = Mth.floor(box.minX); x < box.maxX; x++)
            for (int y = Mth.floor(box.minY); y < box.maxY; y++)
                for (int z = Mth.floor(box.minZ); z < box.maxZ; z++)
                    if (getBlockState(new BlockPos(x, y, z)).getBlock().full) return false;
        return true;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e)))
                out.add(type.cast(e));
        return out;
    }

    public Iterable<Entity> getAllEntities() { return new ArrayList<>(entities); }

    public Player getPlayerByUUID(UUID id) {
        for (Entity e : entities) if (e instanceof Player p && p.getUUID().equals(id)) return p;
        return null;
    }

    /**
     * Always accepts the entity and returns true here, unlike Minecraft, which can refuse an
     * entity and return false.
     */
    public boolean addFreshEntity(Entity e) {
        entities.add(e);
        Main.print("[spawn] #" + e.getId() + " " + e.getType() + " at " + Main.pos(e.position()) + e.spawnInfo());
        return true;
    }

    public void tick() {
        for (Entity e : new ArrayList<>(entities)) if (!e.isRemoved()) e.tick();
        entities.removeIf(Entity::isRemoved);
    }

    /** Played at the block's center for the one player, unless that player caused it. */
    public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (except instanceof Player) return;
        Main.sound(sound, source, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, volume, pitch);
    }
}
