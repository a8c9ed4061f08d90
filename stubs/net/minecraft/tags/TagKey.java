// Stand-in of the host: a tag, here simply the set of its members.
package net.minecraft.tags;

import java.util.*;

public record TagKey<T>(Set<T> members) {
}
