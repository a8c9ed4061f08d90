// Stand-in of the host: a mob with goals, navigation and look control.
package net.minecraft.world.entity;

import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    private final PathNavigation navigation;
    private final LookControl lookControl;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        navigation = new GroundPathNavigation(this);
        lookControl = new LookControl(this);
        registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH, 20).add(Attributes.MOVEMENT_SPEED, 0.7)
                .add(Attributes.FOLLOW_RANGE, 16);
    }

    protected void registerGoals() {}

    public PathNavigation getNavigation() { return navigation; }
    public LookControl getLookControl() { return lookControl; }

    /** Nothing despawns in the stand-in, so every mob is persistent already. */
    public void setPersistenceRequired() {}

    public InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /** The stand-in plays no ambient sounds; mobs may still name one. */
    protected SoundEvent getAmbientSound() { return null; }

    @Override
    public void tick() {
        super.tick();
        goalSelector.tick();
        navigation.tick();
    }
}
