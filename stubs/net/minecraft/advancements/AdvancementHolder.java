// Stand-in of the host: an advancement loaded from data/<ns>/advancement/<id>.json.
package net.minecraft.advancements;

import java.util.*;
import net.minecraft.resources.*;

public record AdvancementHolder(ResourceLocation id, String title, Set<String> criteria) {
}
