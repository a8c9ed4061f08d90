// Stand-in of the host: a property and its values (first: default).
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public record Property<T>(String name, List<T> values) {
    public static String valueName(Object v) { return String.valueOf(v).toLowerCase(Locale.ROOT); }

    public T parse(String s) {
        for (T v : values) if (valueName(v).equals(s)) return v;
        throw new IllegalArgumentException("Bad value " + s + " for " + name);
    }
}
