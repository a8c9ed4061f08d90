// Stand-in of the host: poses a mob, draws its model and layers.
package net.minecraft.client.renderer.entity;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.layers.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import org.joml.Quaternionf;

public abstract class MobRenderer<T extends Mob, M extends HierarchicalModel<T>> implements RenderLayerParent<T, M> {
    private final M model;
    private final List<RenderLayer<T, M>> layers = new ArrayList<>();

    /** No shadows are drawn here, so the shadow radius is not kept. */
    public MobRenderer(EntityRendererProvider.Context ctx, M model, float shadowRadius) { this.model = model; }

    public final boolean addLayer(RenderLayer<T, M> layer) { return layers.add(layer); }

    @Override
    public M getModel() { return model; }

    public abstract ResourceLocation getTextureLocation(T entity);

    public void render(T entity, PoseStack poseStack, MultiBufferSource buffer) {
        poseStack.pushPose();
        // Face the yaw, then flip so model y (pixels, pointing down) rises, with y 24 px on the ground.
        poseStack.mulPose(new Quaternionf().rotationY((float) Math.toRadians(180 - entity.getYRot())));
        poseStack.scale(-1, -1, 1);
        poseStack.translate(0, -1.501f, 0);
        float age = entity.tickCount;
        model.setupAnim(entity, 0, 0, age, 0, entity.getXRot());
        model.renderToBuffer(poseStack, buffer.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(entity))));
        // No light map here: layers are lit as in full daylight.
        int light = LightTexture.FULL_BRIGHT;
        for (RenderLayer<T, M> layer : layers) layer.render(poseStack, buffer, light, entity, 0, 0, 0, age, 0, entity.getXRot());
        poseStack.popPose();
    }
}
