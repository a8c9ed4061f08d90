// Stand-in of the host: whether a block holds a fluid.
package net.minecraft.world.level.material;

public record FluidState(boolean fluid) {
    public boolean isEmpty() { return !fluid; }
}
