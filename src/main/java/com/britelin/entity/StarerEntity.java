/*
 * A stationary server-side mob bound to one target player that turns to face that player and
 * removes itself under set conditions. It disappears when the target is gone or dead, after 2400
 * ticks, or beyond 120 blocks. In peeper mode it only acts while the target is awake: it may raise
 * paranoia once when first seen, then leaves after 6 awake seconds or when the player comes within
 * 2.5 blocks. In the other mode it needs the target's paranoia at 100 or more and a distance of at
 * least 9. It then raises paranoia while watched and vanishes once the player looks away after
 * more than 50 watched ticks. Attacks from players do no damage; they raise paranoia and remove
 * it.
 */
package com.britelin.entity;

import com.britelin.Badges;
import com.britelin.Paranoia;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * 대상 플레이어를 바라보기만 하는 존재.
 *
 * 공용: 추적/공격 없음, 화염 면역. 명령어 처치와 월드 밖 낙하 외의 피해는 받지 않는다.
 * peeper=true  — 플레이어가 깨어 있으면 잠시 머물다 사라진다.
 * peeper=false — 편집증 100 이상인 플레이어에게만 남아 있고,
 *               오래 관찰된 뒤 시선이 떨어지면 사라진다.
 */
public class StarerEntity extends PathfinderMob {

    /**
     * 2400 ticks, measured against tickCount.
     */
    private static final int MAX_AGE = 20 * 120;

    private UUID targetId;
    private boolean peeper;
    /**
     * Set only once, so each one-time badge and paranoia gain fires at most once per entity.
     */
    private boolean noticed;
    /**
     * Counts watched ticks and drops by one on each unwatched tick, never below 0.
     */
    private int observedTicks;
    /**
     * Counts only the ticks when a peeper's target is awake.
     */
    private int wakeTicks;

    public StarerEntity(EntityType<? extends StarerEntity> type, Level level) {
        super(type, level);
        setPersistenceRequired();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 20.0)
                .add(Attributes.MOVEMENT_SPEED, 0.0)
                .add(Attributes.FOLLOW_RANGE, 80.0);
    }

    public UUID getTargetPlayer() { return targetId; }
    public void setTargetPlayer(UUID id) { this.targetId = id; }
    public boolean isPeeper() { return peeper; }
    public void setPeeper(boolean b) { this.peeper = b; }

    /** 플레이어 시선이 이 엔티티를 잡고 있는가. */
    private boolean isObservedBy(ServerPlayer p, double minDot, boolean needLineOfSight) {
        // Compares the cosine of the angle between the player's view and the direction to this
        // entity's eyes. A minDot of 0.85 allows about 31.8 degrees off-centre, and 0.94 allows
        // about 19.9 degrees.
        Vec3 look = p.getViewVector(1.0F).normalize();
        Vec3 to = getEyePosition().subtract(p.getEyePosition()).normalize();
        return look.dot(to) > minDot && (!needLineOfSight || p.hasLineOfSight(this));
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide) return;
        ServerLevel sl = (ServerLevel) level();
        ServerPlayer target = targetId != null
                && sl.getPlayerByUUID(targetId) instanceof ServerPlayer p ? p : null;

        // The distance check uses squared distance, so 120 blocks becomes 14400.
        if (target == null || !target.isAlive() || tickCount > MAX_AGE
                || distanceToSqr(target) > 120.0 * 120.0) {
            vanish(false);
            return;
        }
        getLookControl().setLookAt(target, 60, 60);

        double dist = distanceTo(target);

        // While the target sleeps, a peeper does nothing except face the player and age toward
        // MAX_AGE.
        if (peeper) {
            // 플레이어가 깨어 있으면 잠시 머물다 사라진다.
            if (!target.isSleeping()) {
                wakeTicks++;
                if (!noticed && isObservedBy(target, 0.85, false)) {
                    noticed = true;
                    Badges.grant(target, "peeping_tom");
                    Paranoia.add(target, 40);
                }
                // It vanishes on the 121st awake tick, or as soon as the player is closer than 2.5
                // blocks.
                if (wakeTicks > 20 * 6 || dist < 2.5) vanish(false);
            }
            return;
        }

        // 편집증 100 미만이거나 너무 가까우면 사라진다.
        if (Paranoia.get(target) < 100 || dist < 9) {
            vanish(false);
            return;
        }

        // Uses a tighter cone than peeper mode and also requires a clear line of sight.
        if (isObservedBy(target, 0.94, true)) {
            observedTicks++;
            if (!noticed) {
                noticed = true;
                Badges.grant(target, "audience");
                Paranoia.add(target, 15);
            }
            // Keyed to tickCount rather than observedTicks, so the +1 lands on every 40th tick of
            // the entity's age while it is being watched.
            if (tickCount % 40 == 0) Paranoia.add(target, 1); // 쳐다보는 동안 계속 쌓인다
        } else {
            // Example: after 60 watched ticks, the first unwatched tick removes it. After 30
            // watched ticks and 10 unwatched ones, observedTicks is 20 and it stays.
            if (observedTicks > 50) { // 충분히 관찰된 뒤 시선이 떨어지면 사라진다
                vanish(false);
                return;
            }
            observedTicks = Math.max(0, observedTicks - 1);
        }
    }

    /**
     * Smoke and sound appear only when fx is true, which only the hurt path passes. discard
     * removes the entity without a death.
     */
    private void vanish(boolean fx) {
        if (fx && level() instanceof ServerLevel sl) {
            sl.sendParticles(ParticleTypes.LARGE_SMOKE,
                    getX(), getY() + 1.3, getZ(), 20, 0.3, 0.8, 0.3, 0.02);
            sl.playSound(null, blockPosition(), SoundEvents.PHANTOM_SWOOP,
                    SoundSource.HOSTILE, 0.8F, 0.5F);
        }
        discard();
    }

    /**
     * Only kill-command and fell-out-of-world damage reach the normal hurt handling. Every other
     * source returns false and deals no damage. A non-player source is ignored entirely, while a
     * player attacker on the server gains 20 paranoia and the entity vanishes with effects.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // 명령어 처치와 월드 밖 낙하만 통한다.
        if (source.is(DamageTypes.GENERIC_KILL) || source.is(DamageTypes.FELL_OUT_OF_WORLD)) {
            return super.hurt(source, amount);
        }
        if (!level().isClientSide && source.getEntity() instanceof ServerPlayer p) {
            Paranoia.add(p, 20); // 공격하면 편집증이 오르고 사라진다
            vanish(true);
        }
        return false;
    }

    @Override public boolean fireImmune() { return true; }
    @Override public boolean isPushable() { return false; }
    @Override protected void playStepSound(BlockPos pos, BlockState state) {}
    @Override protected SoundEvent getAmbientSound() { return null; }
    @Override protected SoundEvent getHurtSound(DamageSource s) { return null; }
    @Override protected SoundEvent getDeathSound() { return null; }

    /**
     * noticed and the tick counters are not saved, so they restart after a reload.
     */
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (targetId != null) tag.putUUID("Target", targetId);
        tag.putBoolean("Peeper", peeper);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.hasUUID("Target")) targetId = tag.getUUID("Target");
        peeper = tag.getBoolean("Peeper");
    }
}
