// Stand-in of NeoForge: a value that exists once registered.
package net.neoforged.neoforge.registries;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceLocation id;
    private final Supplier<? extends T> factory;
    private T value;

    DeferredHolder(ResourceLocation id, Supplier<? extends T> factory) {
        this.id = id;
        this.factory = factory;
    }

    void register(Registry<R> registry) { value = registry.register(id, factory.get()); }

    @Override
    public T get() {
        // This stub throws IllegalStateException before registration; NeoForge throws
        // NullPointerException for an unbound value.
        if (value == null) throw new IllegalStateException("Not registered yet: " + id);
        return value;
    }
}
