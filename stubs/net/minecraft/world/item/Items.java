// Stand-in of the host: the items the companion brings.
package net.minecraft.world.item;

import net.minecraft.resources.*;

public final class Items {
    public static final Item BREAD = of("bread");
    public static final Item COOKED_BEEF = of("cooked_beef");
    public static final Item COOKED_PORKCHOP = of("cooked_porkchop");
    public static final Item COOKED_CHICKEN = of("cooked_chicken");
    public static final Item BAKED_POTATO = of("baked_potato");
    public static final Item APPLE = of("apple");
    public static final Item COOKIE = of("cookie");
    public static final Item GOLDEN_CARROT = of("golden_carrot");

    /**
     * Unlike Minecraft, these items go into no registry.
     */
    private static Item of(String name) { return new Item(ResourceLocation.withDefaultNamespace(name)); }
}
