// Stand-in of the host: an advancement loaded from data/<ns>/advancement/<id>.json.
package net.minecraft.advancements;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public record AdvancementHolder(ResourceLocation id, String title, Set<String> criteria) {
}
