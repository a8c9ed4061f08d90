// Stand-in of the host: the player: name, food, sleep, attachments.
package net.minecraft.world.entity.player;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.food.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.attachment.*;

public abstract class Player extends LivingEntity {
    static {
        EntityType.PLAYER.attributes = new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH, 20)
                .add(Attributes.MOVEMENT_SPEED, 0.1).build();
    }

    private final String name;
    private final FoodData foodData = new FoodData();
    private boolean sleeping;
    public final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();

    protected Player(Level level, String name, UUID id) {
        super(EntityType.PLAYER, level);
        this.name = name;
        setUUID(id);
    }

    @Override public Component getName() { return Component.literal(name); }
    public FoodData getFoodData() { return foodData; }
    public boolean isSleeping() { return sleeping; }
    public void setSleeping(boolean b) { sleeping = b; }
    /** There are no game modes here: the one player always plays in survival. */
    public boolean isSpectator() { return false; }

    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return (T) attachments.computeIfAbsent(type.get(), t -> t.defaultValue().get());
    }

    public <T> void setData(Supplier<AttachmentType<T>> type, T value) { attachments.put(type.get(), value); }

    @Override
    protected void die(DamageSource source) {
        net.minecraft.server.Main.print("[death] " + name);
        net.minecraft.server.Main.print("[chat] You died!");
        // Health is restored at once here, so the player never stays dead, unlike Minecraft, where
        // the player remains dead until respawning.
        setHealth(getMaxHealth());
    }
}
