// Stand-in of the host: an advancement: id, title, criteria.
package net.minecraft.advancements;

import java.util.*;
import net.minecraft.resources.*;

public record AdvancementHolder(ResourceLocation id, String title, Set<String> criteria) {
}
