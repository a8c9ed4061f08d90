// Stand-in of the host: an entity that moves straight, falls, and full blocks stop.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.syncher.*;
import net.minecraft.server.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    public int tickCount;
    protected final RandomSource random;
    protected final SynchedEntityData entityData;
    private final EntityType<?> type;
    private final int id;
    private Level level;
    private UUID uuid;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround, removed;
    private Component customName;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        id = level.getServer().nextEntityId();
        // Seeded from the world seed and the id, so the same run gives the same numbers.
        random = RandomSource.create(level.getServer().seed * 31 + id);
        uuid = new UUID(random.nextLong(), random.nextLong());
        SynchedEntityData.Builder b = new SynchedEntityData.Builder();
        defineSynchedData(b);
        entityData = b.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    public int getId() { return id; }
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public MinecraftServer getServer() { return level.getServer(); }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID id) { uuid = id; }
    public RandomSource getRandom() { return random; }
    public SynchedEntityData getEntityData() { return entityData; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public int getBlockY() { return blockPosition().getY(); }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public double getEyeY() { return y + type.getDimensions().eyeHeight(); }
    public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }
    public AABB getBoundingBox() { return type.getDimensions().makeBoundingBox(x, y, z); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(double dx, double dy, double dz) { deltaMovement = new Vec3(dx, dy, dz); }
    public double distanceToSqr(Entity e) { return position().distanceToSqr(e.position()); }
    public double distanceTo(Entity e) { return Math.sqrt(distanceToSqr(e)); }
    public boolean isRemoved() { return removed; }
    public boolean isAlive() { return !removed; }
    public void setCustomName(Component name) { customName = name; }
    /**
     * With no custom name, the type id is used here, whereas the game uses the type's translatable
     * description.
     */
    public Component getName() { return customName != null ? customName : Component.literal(type.toString()); }

    /** Yaw 0 looks south (+z), yaw 90 west; pitch 90 looks down. */
    public Vec3 getViewVector(float partialTick) {
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void setRot(float yaw, float pitch) { yRot = yaw; xRot = pitch; }

    /** Turns to face a point from the eyes. */
    public void lookAt(Vec3 target) {
        Vec3 d = target.subtract(getEyePosition());
        setRot((float) Math.toDegrees(Math.atan2(-d.x, d.z)), (float) -Math.toDegrees(Math.atan2(d.y, Math.sqrt(d.x * d.x + d.z * d.z))));
    }

    public void moveTo(double x, double y, double z, float yaw, float pitch) {
        this.x = x; this.y = y; this.z = z;
        setRot(yaw, pitch);
    }

    /**
     * The same object moves between levels here, whereas the game copies a non-player entity into
     * the new level and removes the old one.
     */
    public void changeLevel(Level to) {
        level.entities.remove(this);
        level = to;
        to.entities.add(this);
    }

    public void tick() {
        tickCount++;
        Vec3 m = deltaMovement.add(0, -0.08, 0);
        move(m.x, m.y, m.z);
        double drag = onGround ? 0.55 : 0.91;
        deltaMovement = new Vec3(m.x * drag, onGround ? 0 : m.y * 0.98, m.z * drag);
        // The limit is y -128 in every level, with 4 damage each tick, whereas the game's limit is
        // 64 below the level's floor.
        if (y < -128) hurt(level.damageSources().fellOutOfWorld(), 4);
    }

    /** Each axis on its own; a fall that hits a block lands on top of it. */
    public void move(double dx, double dy, double dz) {
        // A blocked axis step is dropped whole here, whereas the game's collision shortens the
        // step so the box stops touching the obstacle.
        if (free(x + dx, y, z)) x += dx;
        if (free(x, y, z + dz)) z += dz;
        onGround = false;
        if (free(x, y + dy, z)) {
            y += dy;
        } else if (dy < 0) {
            double ny = Math.floor(y + dy) + 1;
            while (ny < y && !free(x, ny, z)) ny++;
            y = Math.min(ny, y);
            onGround = true;
        }
    }

    private boolean free(double x, double y, double z) {
        return level.noCollision(this, type.getDimensions().makeBoundingBox(x, y, z));
    }

    /** What an entity without health does when hurt: it breaks. */
    public boolean hurt(DamageSource source, float amount) {
        // In the game, the base entity only marks itself hurt and returns false rather than being
        // removed.
        Main.print("[hurt] " + Main.who(this) + " " + amount + " " + source.type());
        remove("killed");
        return true;
    }

    public void discard() { remove("discarded"); }

    protected void remove(String why) {
        if (removed) return;
        removed = true;
        Main.print("[remove] #" + id + " " + type + " " + why);
    }

    public String spawnInfo() { return ""; }

    public boolean fireImmune() { return false; }
    public boolean isPushable() { return true; }
    protected void playStepSound(BlockPos pos, BlockState state) {}

    public void addAdditionalSaveData(CompoundTag tag) {
        if (customName != null) tag.putString("CustomName", customName.getString());
    }

    public void readAdditionalSaveData(CompoundTag tag) {
        if (tag.json.has("CustomName")) customName = Component.literal(tag.getString("CustomName"));
    }
}
