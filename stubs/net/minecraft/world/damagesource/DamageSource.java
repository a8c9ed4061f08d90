// Stand-in of the host: a damage type and the entity responsible, if any.
package net.minecraft.world.damagesource;

import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

public record DamageSource(ResourceLocation type, Entity entity) {
    public boolean is(ResourceLocation t) { return type.equals(t); }
    public Entity getEntity() { return entity; }
}
