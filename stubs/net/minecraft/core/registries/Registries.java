// Stand-in of the host: the registry of entity types that DeferredRegisters fill.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;

public final class Registries {
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();
}
