// Stand-in of the host: the key of a synced value, named by its field.
package net.minecraft.network.syncher;

import java.lang.reflect.*;

public final class EntityDataAccessor<T> {
    private final Class<?> owner;

    EntityDataAccessor(Class<?> owner) { this.owner = owner; }

    @Override
    public String toString() {
        for (Field f : owner.getDeclaredFields()) {
            try {
                f.setAccessible(true);
                if (Modifier.isStatic(f.getModifiers()) && f.get(null) == this) return f.getName();
            } catch (IllegalAccessException ignored) {
                // not readable: try the next field
            }
        }
        return owner.getSimpleName();
    }
}
