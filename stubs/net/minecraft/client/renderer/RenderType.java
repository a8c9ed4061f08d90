// Stand-in of the host: a render type's name and texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.*;

/**
 * Keeps only a name and texture, unlike the game's render types, which also carry shader and
 * blending state.
 */
public record RenderType(String name, ResourceLocation texture) {
    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    public static RenderType eyes(ResourceLocation texture) { return new RenderType("eyes", texture); }

    public static RenderType entityTranslucentEmissive(ResourceLocation texture) {
        return new RenderType("entity_translucent_emissive", texture);
    }
}
