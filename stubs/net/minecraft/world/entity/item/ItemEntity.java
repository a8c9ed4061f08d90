// Stand-in of the host: an item lying or flying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.network.syncher.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemEntity extends Entity {
    private static final EntityDataAccessor<ItemStack> ITEM =
            SynchedEntityData.defineId(ItemEntity.class, EntityDataSerializers.ITEM_STACK);
    private int pickupDelay;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(EntityType.ITEM, level);
        moveTo(x, y, z, 0, 0);
        entityData.set(ITEM, stack);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) { builder.define(ITEM, null); }

    /** Nobody picks items up in the stand-in; the delay is kept as given. */
    public void setPickUpDelay(int ticks) { pickupDelay = ticks; }

    @Override public String spawnInfo() { return " " + entityData.get(ITEM); }
}
