/*
 * Draws the companion mob with one fixed base texture and a 0.4-block shadow. An eyes layer then
 * paints a second glow texture over it, using the emissive eyes render type so the glow stays lit
 * in darkness.
 */
package com.britelin.client;

import com.britelin.entity.CompanionEntity;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

/** 눈만 빛난다. */
public class CompanionRenderer extends MobRenderer<CompanionEntity, CompanionModel> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("britelin", "textures/entity/smiley.png");
    private static final ResourceLocation GLOW =
            ResourceLocation.fromNamespaceAndPath("britelin", "textures/entity/smiley_glow.png");

    public CompanionRenderer(EntityRendererProvider.Context ctx) {
        // The 0.4f is the shadow radius under the mob.
        super(ctx, new CompanionModel(ctx.bakeLayer(CompanionModel.LAYER)), 0.4f);
        // The anonymous EyesLayer only supplies its render type; EyesLayer draws the parent model
        // again with that type after the base pass.
        addLayer(new EyesLayer<>(this) {
            @Override
            public RenderType renderType() {
                return RenderType.eyes(GLOW);
            }
        });
    }

    @Override
    public ResourceLocation getTextureLocation(CompanionEntity entity) {
        // Every companion gets the same texture, whatever its state.
        return TEXTURE;
    }
}
