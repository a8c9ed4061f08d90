// Stand-in of the host: the entity type registry.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;

public final class Registries {
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();
}
