/*
 * Draws the starer mob with a fixed base texture and no shadow. An eyes layer adds a glow texture
 * in the emissive eyes render type, so the glowing parts show at full brightness even in darkness.
 */
package com.britelin.client;

import com.britelin.entity.StarerEntity;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

/** 눈만 빛난다. */
public class StarerRenderer extends MobRenderer<StarerEntity, StarerModel> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("britelin", "textures/entity/starer.png");
    private static final ResourceLocation GLOW =
            ResourceLocation.fromNamespaceAndPath("britelin", "textures/entity/starer_glow.png");

    public StarerRenderer(EntityRendererProvider.Context ctx) {
        // A shadow radius of 0f means no shadow is drawn beneath it.
        super(ctx, new StarerModel(ctx.bakeLayer(StarerModel.LAYER)), 0f);
        addLayer(new EyesLayer<>(this) {
            @Override
            public RenderType renderType() {
                // The glow texture goes through the eyes render type, so its lighting ignores the
                // scene's light level.
                return RenderType.eyes(GLOW);
            }
        });
    }

    @Override
    public ResourceLocation getTextureLocation(StarerEntity entity) {
        return TEXTURE;
    }
}
