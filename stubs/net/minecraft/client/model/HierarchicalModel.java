// Stand-in of the host: an entity model posed by setupAnim, drawn from its root part.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.world.entity.*;

public abstract class HierarchicalModel<T extends Entity> {
    public abstract void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch);

    public abstract ModelPart root();

    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer) { root().render(poseStack, buffer); }
}
