// Stand-in of the host: an entity with attributes and health that dies at 0.
package net.minecraft.world.entity;

import net.minecraft.network.syncher.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> HEALTH =
            SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.FLOAT);
    private final AttributeSupplier attributes;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = type.attributes;
        if (attributes == null) throw new IllegalStateException("No attributes for " + type);
        setHealth(getMaxHealth());
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(HEALTH, 1.0f);
    }

    public double getAttributeValue(String attribute) { return attributes.getValue(attribute); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public float getHealth() { return entityData.get(HEALTH); }
    public void setHealth(float h) { entityData.set(HEALTH, Math.max(0, Math.min(h, getMaxHealth()))); }

    @Override
    public boolean isAlive() { return super.isAlive() && getHealth() > 0; }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Every hit lands in full here, with no armor and no invulnerability ticks after a hit as
        // in the game.
        if (!isAlive()) return false;
        Main.print("[hurt] " + Main.who(this) + " " + amount + " " + source.type());
        playSound(getHurtSound(source));
        setHealth(getHealth() - amount);
        if (getHealth() <= 0) die(source);
        return true;
    }

    protected void die(DamageSource source) {
        Main.print("[death] " + Main.who(this));
        playSound(getDeathSound());
        // The entity is removed at once and drops nothing here, whereas the game keeps the body
        // for its death animation first.
        remove("killed");
    }

    private void playSound(SoundEvent s) {
        if (s != null) Main.sound(s, SoundSource.HOSTILE, getX(), getY(), getZ(), 1.0f, 1.0f);
    }

    protected SoundEvent getHurtSound(DamageSource source) { return SoundEvent.of("entity.generic.hurt"); }
    protected SoundEvent getDeathSound() { return SoundEvent.of("entity.generic.death"); }

    public boolean addEffect(MobEffectInstance effect) {
        // The effect is only printed here and is never applied or counted down.
        Main.print("[effect] " + effect.effect() + " " + effect.duration() + " on " + getName().getString());
        return true;
    }

    public boolean hasLineOfSight(Entity e) {
        if (e.level() != level()) return false;
        Vec3 from = getEyePosition(), to = e.getEyePosition();
        int steps = (int) Math.ceil(from.distanceTo(to) * 8);
        for (int i = 1; i < steps; i++) {
            Vec3 p = from.add(to.subtract(from).scale((double) i / steps));
            if (level().getBlockState(net.minecraft.core.BlockPos.containing(p.x, p.y, p.z)).getBlock().full) return false;
        }
        return true;
    }
}
