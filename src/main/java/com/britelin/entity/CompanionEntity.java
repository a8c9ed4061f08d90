/*
 * A server-driven passive mob that stays near one owner player, found by UUID each tick. It
 * teleports back when the owner is more than 24 blocks away. While the owner sleeps it walks up
 * and lies down once within 3 blocks. Otherwise it follows the owner and, on a cooldown, tosses
 * food when the owner's hunger is 14 or lower. Food delivery and petting lower the owner's
 * paranoia and grant badges. Only the owner UUID is saved, so cooldowns and the lying flag restart
 * after a reload.
 */
package com.britelin.entity;

import com.britelin.Badges;
import com.britelin.Paranoia;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * 적대가 없고, 주인에게 먹을 걸 가져다주고, 주인이 잠들면 곁에 눕는다.
 */
public class CompanionEntity extends PathfinderMob {

    /**
     * The lying flag is synced to clients and written only on the server, through setLying.
     */
    private static final EntityDataAccessor<Boolean> LYING =
            SynchedEntityData.defineId(CompanionEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * bringFood picks one item uniformly from this list.
     */
    private static final Item[] FOOD = {
            Items.BREAD, Items.COOKED_BEEF, Items.COOKED_PORKCHOP, Items.COOKED_CHICKEN,
            Items.BAKED_POTATO, Items.APPLE, Items.COOKIE, Items.GOLDEN_CARROT
    };

    /**
     * When this is null, tick keeps the mob standing and does nothing else.
     */
    private UUID ownerId;
    /**
     * Starts at 600 ticks, so the first food delivery waits at least that long after creation or
     * reload. Example: with a hungry owner nearby, the first toss comes at tick 600 or later.
     */
    private int foodCooldown = 600;
    /**
     * Starts at 0, so the first pat from the owner works at once.
     */
    private int patCooldown;

    public CompanionEntity(EntityType<? extends CompanionEntity> type, Level level) {
        super(type, level);
        // Persistence is required, so the mob is not despawned by distance.
        setPersistenceRequired();
        setCustomName(Component.literal(":)"));
        // The door-opening flag on ground navigation lets paths go through doors, and OpenDoorGoal
        // then opens them.
        if (getNavigation() instanceof GroundPathNavigation nav) {
            nav.setCanOpenDoors(true);
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 40.0)
                .add(Attributes.MOVEMENT_SPEED, 0.33)
                .add(Attributes.FOLLOW_RANGE, 48.0);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(LYING, false);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(1, new OpenDoorGoal(this, false));
        // 바라보기/배회/공격 없음
    }

    public UUID getOwnerId() { return ownerId; }
    public void setOwner(UUID id) { this.ownerId = id; }
    public boolean isLyingDown() { return entityData.get(LYING); }
    /**
     * Writes only on a change, so the synced value is not set again on every tick with the same
     * value.
     */
    private void setLying(boolean b) { if (isLyingDown() != b) entityData.set(LYING, b); }

    /** 대상 근처의 빈 자리로 옮긴다. 못 찾으면 대상의 위치로 옮긴다. */
    public void placeNear(Entity o) {
        // Makes up to 16 random tries within ±2.5 blocks in x and z, at the target's height. A
        // spot is accepted only if the mob's box fits there and the block half a block below has a
        // sturdy top face.
        for (int i = 0; i < 16; i++) {
            double x = o.getX() + (random.nextDouble() - 0.5) * 5;
            double z = o.getZ() + (random.nextDouble() - 0.5) * 5;
            double y = o.getY();
            BlockPos below = BlockPos.containing(x, y - 0.5, z);
            AABB box = getType().getDimensions().makeBoundingBox(x, y, z);
            if (level().noCollision(this, box)
                    && level().getBlockState(below).isFaceSturdy(level(), below, Direction.UP)) {
                moveTo(x, y, z, getYRot(), 0);
                getNavigation().stop();
                return;
            }
        }
        // If all 16 tries fail, the mob lands on the target's exact position, even if that spot is
        // blocked.
        moveTo(o.getX(), o.getY(), o.getZ(), getYRot(), 0);
    }

    @Override
    public void tick() {
        super.tick();
        // All behaviour runs on the server; clients only see the synced lying flag and the
        // movement.
        if (level().isClientSide) return;
        ServerLevel sl = (ServerLevel) level();
        // The owner is looked up among this level's players, so an owner who is offline or in
        // another dimension counts as absent.
        ServerPlayer owner = ownerId != null && sl.getPlayerByUUID(ownerId) instanceof ServerPlayer p
                ? p : null;

        // With no owner present, the cooldowns also stop counting down, because the return comes
        // before the decrements.
        if (owner == null) { setLying(false); return; }

        double dist = distanceTo(owner);
        // 너무 멀어지면 주인 곁으로 옮긴다
        if (dist > 24) {
            placeNear(owner);
            return;
        }

        if (foodCooldown > 0) foodCooldown--;
        if (patCooldown > 0) patCooldown--;

        // The sleeping branch always returns, so the mob does no looking, following or feeding
        // while its owner sleeps.
        if (owner.isSleeping()) {
            if (dist > 3) {
                // 따라간다 — 눕는 건 곁에 있을 때뿐.
                setLying(false);
                // Pathing is re-requested only every 10 ticks, not every tick.
                if (tickCount % 10 == 0) getNavigation().moveTo(owner, 1.0);
            } else {
                getNavigation().stop();
                setDeltaMovement(0, getDeltaMovement().y, 0); // 남은 수평 움직임 제거
                setLying(true);
                // The badge grant is repeated every 60 ticks while the mob is lying down.
                if (tickCount % 60 == 0) {
                    Badges.grant(owner, "sleep_tight");
                }
            }
            return;
        }
        setLying(false);

        // 플레이어를 바라본다.
        getLookControl().setLookAt(owner, 30, 30);
        // Distance bands: beyond 4 it paths to the owner, at speed 1.4 past 10 blocks (for example
        // dist 12 gives 1.4, dist 7 gives 1.1); under 2.2 it stops; between 2.2 and 4 any current
        // path continues.
        if (dist > 4) {
            if (tickCount % 10 == 0) getNavigation().moveTo(owner, dist > 10 ? 1.4 : 1.1);
        } else if (dist < 2.2) {
            getNavigation().stop();
        }

        // All four conditions must hold: the cooldown is spent, the tick is a multiple of 20, the
        // owner is within 6 blocks, and the owner's food level is 14 or lower.
        if (foodCooldown <= 0 && tickCount % 20 == 0 && dist < 6
                && owner.getFoodData().getFoodLevel() <= 14) {
            bringFood(owner, sl);
        }
    }

    private void bringFood(ServerPlayer owner, ServerLevel sl) {
        // The stack holds 1 or 2 items, because nextInt(2) returns 0 or 1.
        ItemStack stack = new ItemStack(FOOD[random.nextInt(FOOD.length)], 1 + random.nextInt(2));
        ItemEntity item = new ItemEntity(sl, getX(), getEyeY() - 0.2, getZ(), stack);
        // The item is aimed at the owner's eyes at speed 0.3, with an extra 0.15 of upward motion
        // so it arcs.
        Vec3 dir = owner.getEyePosition().subtract(item.position()).normalize().scale(0.3);
        item.setDeltaMovement(dir.x, dir.y + 0.15, dir.z);
        // A pickup delay of 15 ticks.
        item.setPickUpDelay(15);
        sl.addFreshEntity(item);
        sl.sendParticles(ParticleTypes.HEART, getX(), getY() + 2.1, getZ(), 3, 0.25, 0.2, 0.25, 0);

        Badges.grant(owner, "new_friend");
        Paranoia.add(owner, -25);
        // The next delivery waits 2400 to 3599 ticks.
        foodCooldown = 2400 + random.nextInt(1200);
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Only the owner can pat, only on the server, and only once patCooldown reaches 0. Any
        // other case falls through to PASS.
        if (!level().isClientSide && player instanceof ServerPlayer sp
                && sp.getUUID().equals(ownerId) && patCooldown <= 0) {
            // Pats are limited to one per 100 ticks.
            patCooldown = 100;
            Paranoia.add(sp, -30);
            Badges.grant(sp, "head_pat");
            ((ServerLevel) level()).sendParticles(ParticleTypes.HEART,
                    getX(), getY() + 2.1, getZ(), 4, 0.25, 0.2, 0.25, 0);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    // 소리 없음
    @Override protected SoundEvent getAmbientSound() { return null; }
    @Override protected SoundEvent getHurtSound(DamageSource s) { return null; }
    @Override protected SoundEvent getDeathSound() { return null; }

    /**
     * Only the owner is saved; the cooldowns and the lying flag are not stored.
     */
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (ownerId != null) tag.putUUID("Owner", ownerId);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.hasUUID("Owner")) ownerId = tag.getUUID("Owner");
    }
}
