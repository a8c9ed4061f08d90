// Stand-in of the host: the value types of synced entity values.
package net.minecraft.network.syncher;

import net.minecraft.world.item.*;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>();
    public static final EntityDataSerializer<Float> FLOAT = new EntityDataSerializer<>();
    public static final EntityDataSerializer<ItemStack> ITEM_STACK = new EntityDataSerializer<>();
}
