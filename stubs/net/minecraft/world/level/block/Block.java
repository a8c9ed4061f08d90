// Stand-in of the host: a block kind; full blocks are sturdy, solid and opaque.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.sounds.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class Block {
    public final boolean full, replaceable, fluid;
    public final int lightEmission;
    public final List<Property<?>> properties;
    private SoundType soundType;
    private BlockState defaultState;

    public Block(boolean full, boolean replaceable, boolean fluid, int lightEmission, Property<?>... properties) {
        this.full = full;
        this.replaceable = replaceable;
        this.fluid = fluid;
        this.lightEmission = lightEmission;
        this.properties = List.of(properties);
    }

    void named(String name) {
        soundType = new SoundType(SoundEvent.of("block." + name + ".step"));
        Map<Property<?>, Object> values = new LinkedHashMap<>();
        // The first listed value becomes each property's default here, whereas Minecraft blocks
        // set their default state explicitly.
        for (Property<?> p : properties) values.put(p, p.values().get(0));
        defaultState = new BlockState(this, values);
    }

    public BlockState defaultBlockState() { return defaultState; }
    public SoundType getSoundType() { return soundType; }
}
