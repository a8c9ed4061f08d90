// Stand-in of the host: a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Object> values;

    public BlockState(Block block, Map<Property<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    /** Parses "minecraft:oak_door[half=upper]"; unnamed properties keep their defaults. */
    public static BlockState parse(String s) {
        int i = s.indexOf('[');
        Block b = BuiltInRegistries.BLOCK.get(net.minecraft.resources.ResourceLocation.parse(i < 0 ? s : s.substring(0, i)));
        if (b == null) throw new IllegalArgumentException("Unknown block " + s);
        BlockState st = b.defaultBlockState();
        if (i >= 0) {
            for (String kv : s.substring(i + 1, s.length() - 1).split(",")) {
                String[] p = kv.split("=");
                Property<?> prop = b.properties.stream().filter(q -> q.name().equals(p[0])).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("Unknown property " + p[0]));
                Map<Property<?>, Object> v = new LinkedHashMap<>(st.values);
                v.put(prop, prop.parse(p[1]));
                st = new BlockState(b, v);
            }
        }
        return st;
    }

    public Block getBlock() { return block; }
    public boolean is(Block b) { return block == b; }
    public boolean is(TagKey<Block> tag) { return tag.members().contains(block); }
    public boolean isAir() { return block == Blocks.AIR; }
    public boolean canBeReplaced() { return block.replaceable; }
    public FluidState getFluidState() { return new FluidState(block.fluid); }
    public SoundType getSoundType() { return block.getSoundType(); }
    /**
     * Face and position are ignored here: a full block is sturdy on every side and any other block
     * on none, unlike Minecraft's shape-based check.
     */
    public boolean isFaceSturdy(Level level, BlockPos pos, Direction face) { return block.full; }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> p) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("No property " + p.name() + " on " + this);
        return (T) values.get(p);
    }

    /**
     * Each call builds a new object and equality is by identity, so equal states are not the same
     * instance, unlike Minecraft, where each state is shared and can be compared with ==.
     */
    public <T> BlockState setValue(Property<T> p, T v) {
        getValue(p);
        Map<Property<?>, Object> copy = new LinkedHashMap<>(values);
        copy.put(p, v);
        return new BlockState(block, copy);
    }

    @Override
    public String toString() {
        String id = BuiltInRegistries.BLOCK.getKey(block).toString();
        if (values.isEmpty()) return id;
        StringJoiner j = new StringJoiner(",", "[", "]");
        values.forEach((p, v) -> j.add(p.name() + "=" + Property.valueName(v)));
        return id + j;
    }
}
