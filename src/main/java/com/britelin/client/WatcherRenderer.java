/*
 * Draws the watcher mob with a fixed base texture and no shadow, plus one hand-built eye quad. The
 * extra layer reuses the parent model's root and head transforms so the quad follows the head. It
 * then emits four full-bright, emissive vertices whose UVs span the whole eye texture.
 */
package com.britelin.client;

import com.britelin.entity.WatcherEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class WatcherRenderer extends MobRenderer<WatcherEntity, WatcherModel> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("britelin", "textures/entity/watcher.png");
    private static final ResourceLocation EYE =
            ResourceLocation.fromNamespaceAndPath("britelin", "textures/entity/watcher_eye.png");

    public WatcherRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new WatcherModel(ctx.bakeLayer(WatcherModel.LAYER)), 0f);
        // The eye layer is given this renderer as parent so it can reach the baked model's root
        // and head parts.
        addLayer(new EyeLayer(this));
    }

    @Override
    public ResourceLocation getTextureLocation(WatcherEntity entity) {
        return TEXTURE;
    }

    /** 머리 앞면에 눈 사각형 하나를 최대 밝기로 그린다. */
    private static class EyeLayer extends RenderLayer<WatcherEntity, WatcherModel> {

        EyeLayer(RenderLayerParent<WatcherEntity, WatcherModel> parent) {
            super(parent);
        }

        @Override
        public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                           WatcherEntity entity, float limbSwing, float limbSwingAmount,
                           float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
            // The push here and the pop at the end keep the root and head transforms from leaking
            // into later layers or entities.
            poseStack.pushPose();
            WatcherModel model = getParentModel();
            // Root is applied before head because the head part sits inside the root's space.
            // Skipping either step would leave the quad behind when the body or head turns.
            model.root().translateAndRotate(poseStack);
            model.head().translateAndRotate(poseStack);

            // The translucent emissive type keeps the eye texture's alpha and draws it without
            // being darkened by world light.
            VertexConsumer vc = buffer.getBuffer(RenderType.entityTranslucentEmissive(EYE));
            PoseStack.Pose pose = poseStack.last();
            // 얼굴 앞면에서 밖으로 살짝 띄운다
            float z = -0.25375f;
            // The quad is 6/16 of a block wide (x from -3/16 to 3/16) and 6/16 tall (y from
            // -8.5/16 to -2.5/16). Negative y is upward in model space.
            float x0 = -3f / 16f, x1 = 3f / 16f;
            float y0 = -8.5f / 16f, y1 = -2.5f / 16f;
            // The corners run (x0,y0), (x0,y1), (x1,y1), (x1,y0), and the UVs go from 0 to 1 on
            // each axis so the whole eye texture maps onto the quad once.
            vert(vc, pose, x0, y0, z, 0f, 0f);
            vert(vc, pose, x0, y1, z, 0f, 1f);
            vert(vc, pose, x1, y1, z, 1f, 1f);
            vert(vc, pose, x1, y0, z, 1f, 0f);

            poseStack.popPose();
        }

        /**
         * Each vertex is opaque white, so the texture colour is unchanged, with no hurt overlay
         * and full-bright light. The normal points along -z and is transformed by the current
         * pose.
         */
        private static void vert(VertexConsumer vc, PoseStack.Pose pose,
                                 float x, float y, float z, float u, float v) {
            vc.addVertex(pose, x, y, z)
                    .setColor(255, 255, 255, 255)
                    .setUv(u, v)
                    .setOverlay(OverlayTexture.NO_OVERLAY)
                    .setLight(LightTexture.FULL_BRIGHT)
                    .setNormal(pose, 0f, 0f, -1f);
        }
    }
}
