// Stand-in of the host: an item kind by its id.
package net.minecraft.world.item;

import net.minecraft.resources.*;

public record Item(ResourceLocation id) {
    @Override public String toString() { return id.toString(); }
}
