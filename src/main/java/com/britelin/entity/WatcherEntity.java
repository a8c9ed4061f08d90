package com.britelin.entity;

import com.britelin.Badges;
import com.britelin.Paranoia;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * THE WATCHER.
 *
 * Follows one target player and behaves according to that player's paranoia:
 *  - It freezes while the player looks straight at it.
 *  - Below 100 paranoia it vanishes unless it is being watched.
 *  - The higher the paranoia, the closer it holds and the faster it walks.
 *  - From 400 paranoia on it strikes when within reach, then vanishes.
 *  - It ignores all damage except kill and void damage; a player hitting it makes it vanish.
 */
public class WatcherEntity extends PathfinderMob {

    /**
     * At 20 ticks per second this is 3600 ticks.
     */
    private static final int MAX_AGE = 20 * 60 * 3; // 3 minutes, then the hunt abandons itself

    private UUID targetId;          // the player ID it is hunting
    private int observedTicks;

    public WatcherEntity(EntityType<? extends WatcherEntity> type, Level level) {
        super(type, level);
        // This blocks natural despawning. The hunt ends only through vanish(), for example at
        // MAX_AGE.
        this.setPersistenceRequired();
        if (this.getNavigation() instanceof GroundPathNavigation nav) nav.setCanOpenDoors(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
            .add(Attributes.MAX_HEALTH, 40.0)      // only kill and void damage ever apply
            .add(Attributes.MOVEMENT_SPEED, 0.32)
            .add(Attributes.FOLLOW_RANGE, 80.0);
    }

    @Override
    protected void registerGoals() {
        // No melee/random goals — movement is driven manually in tick() by Paranoia level.
        this.goalSelector.addGoal(1, new OpenDoorGoal(this, false));
    }

    public UUID getTargetPlayer() { return targetId; }
    public void setTargetPlayer(UUID id) { this.targetId = id; }

    /** True if the watched player is looking toward the Watcher within a narrow cone and has line of sight. */
    private boolean isObservedBy(ServerPlayer p) {
        Vec3 look = p.getViewVector(1.0F).normalize();
        Vec3 to = this.getEyePosition().subtract(p.getEyePosition()).normalize();
        // Both vectors are normalized, so the dot product is the cosine of the angle between them.
        // Above 0.90 means within about 26 degrees of the view direction.
        return look.dot(to) > 0.90 && p.hasLineOfSight(this);
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide) return;                 // server-only logic
        ServerLevel sl = (ServerLevel) level();

        ServerPlayer target = targetId != null && sl.getPlayerByUUID(targetId) instanceof ServerPlayer sp ? sp : null;
        // This compares squared distance, so the limit is 100 blocks. A missing target UUID, or a
        // player not in this level, also ends the hunt.
        if (target == null || !target.isAlive() || tickCount > MAX_AGE || distanceToSqr(target) > 100 * 100) {
            vanish(false);
            return;
        }

        int para = Paranoia.get(target);
        double dist = distanceTo(target);
        boolean observed = isObservedBy(target);

        this.getLookControl().setLookAt(target, 60, 60);

        // ---- Below 100 paranoia it only stays while being watched ----
        if (para < 100 && !observed) {
            vanish(false);
            return;
        }

        // ---- Heartbeat that quickens as it gets closer ----
        if (dist < 6)     Badges.grant(target, "dont_blink");
        if (dist < 40) {
            // The beat gets faster as it closes in: at 20 blocks it plays every 40 ticks, at 30
            // blocks every 60. Under 7 blocks it is clamped to every 14 ticks.
            int interval = Math.max(14, (int)(dist * 2));
            if (tickCount % interval == 0) {
                Paranoia.sound(target, SoundEvents.WARDEN_HEARTBEAT, target.position(), 0.9f, 1.0f);
            }
        }

        // ---- Frozen-while-watched rule ----
        if (observed) {
            Badges.grant(target, "its_real");
            observedTicks++;
            this.getNavigation().stop();
            // Only the horizontal motion is zeroed, so gravity still acts while it is frozen.
            this.setDeltaMovement(0, getDeltaMovement().y, 0);

            // Paranoia ticks up every half second you keep it in sight.
            if (tickCount % 10 == 0) Paranoia.add(target, 2);

            // Eye contact below 400 paranoia for 3+ seconds makes it vanish.
            if (para < 400 && observedTicks > 60) {
                Badges.grant(target, "eye_contact");
                Paranoia.add(target, 30);
                vanish(true);
            }
            // Returning here skips movement and the strike, so it never attacks while being
            // watched, even at 400+ paranoia.
            return;
        }
        // Watching counts up 1 per tick and looking away counts down 2, so 60 watched ticks clear
        // after 30 unwatched ones. Glancing away briefly still keeps the eye-contact count.
        observedTicks = Math.max(0, observedTicks - 2);

        // ---- Movement by Paranoia tier ----
        double hold = para < 200 ? 30 : para < 400 ? 20 : para < 600 ? 10 : 0;
        // The hold distance is 30, 20, 10 or 0 blocks by tier. From 600 paranoia on it always
        // closes in.
        if (dist > hold) {
            double speed = para >= 800 ? 1.5 : para >= 600 ? 1.15 : 0.85;
            // Re-paths only every 10 ticks.
            if (tickCount % 10 == 0) this.getNavigation().moveTo(target, speed);
        } else {
            this.getNavigation().stop();
        }

        // ---- 400+ : it strikes when within reach, then vanishes ----
        if (para >= 400 && dist < 2.2) {
            target.hurt(sl.damageSources().mobAttack(this), 6.0f);
            Paranoia.add(target, 100);
            Badges.grant(target, "caught");
            vanish(true);
        }
    }

    /** Disappears, optionally with smoke and a swoop sound. */
    private void vanish(boolean fx) {
        if (fx && level() instanceof ServerLevel sl) {
            sl.sendParticles(ParticleTypes.LARGE_SMOKE, getX(), getY() + 1.3, getZ(), 25, 0.3, 0.8, 0.3, 0.02);
            sl.playSound(null, blockPosition(), SoundEvents.PHANTOM_SWOOP, SoundSource.HOSTILE, 1.0f, 0.5f);
        }
        this.discard();
    }

    // ============================================================
    // IMMUNITIES
    // ============================================================

    /** Only kill and void damage apply; a player hitting it grants "swing" and makes it vanish. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Kill and void damage must reach super, or nothing could ever remove it. Every other
        // source returns false and deals no damage.
        if (source.is(DamageTypes.GENERIC_KILL) || source.is(DamageTypes.FELL_OUT_OF_WORLD)) return super.hurt(source, amount);
        // Only a player-caused hit triggers the reaction. Other damage is just ignored.
        if (!level().isClientSide && source.getEntity() instanceof ServerPlayer p) {
            Badges.grant(p, "swing");
            Paranoia.add(p, 50);
            vanish(true);
        }
        return false;
    }

    @Override public boolean fireImmune() { return true; }
    @Override public boolean isPushable() { return false; }
    @Override protected void playStepSound(BlockPos pos, BlockState block) {}

    // ============================================================
    // PERSISTENCE
    // ============================================================
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (targetId != null) tag.putUUID("Target", targetId);
    }
    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Without a saved target, targetId stays null and it vanishes on its first tick.
        if (tag.hasUUID("Target")) targetId = tag.getUUID("Target");
    }
}
