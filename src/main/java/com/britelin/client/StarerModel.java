/*
 * Builds and poses the tall, thin mesh drawn for StarerEntity. createBodyLayer lays out six boxes
 * on a 64 by 64 texture, and the constructor keeps the baked root. setupAnim sets only the head's
 * yaw and pitch, fetching the head from the root on each call. No walk or arm swing is applied, so
 * the limbs stay where they were built.
 */
package com.britelin.client;

import com.britelin.entity.StarerEntity;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/** As tall as the Watcher (2.6 blocks, head top at y -17.6 px) but narrower, arms at its sides. */
public class StarerModel extends HierarchicalModel<StarerEntity> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("britelin", "starer"), "main");

    private final ModelPart root;

    public StarerModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition p = mesh.getRoot();
        // With the neck at y -9.6, the 8 px head tops out at -17.6 and the 13.6 px body ends at y
        // 4, where the legs' pivot sits. The 20 px legs then reach 24, giving 41.6 px, which is
        // 2.6 blocks.
        PartPose neck = PartPose.offset(0, -9.6f, 0);
        p.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-4, -8, -4, 8, 8, 8), neck);
        CubeListBuilder body = CubeListBuilder.create().texOffs(0, 16).addBox(-2.5f, 0, -1.5f, 5, 13.6f, 3);
        p.addOrReplaceChild("body", body, neck);
        CubeListBuilder arm = CubeListBuilder.create().texOffs(32, 0).addBox(-1, 0, -1, 2, 24, 2);
        // A 2 px wide box on pivots at x ±3.5 puts the arms at x -4.5..-2.5 and 2.5..4.5, just
        // outside the 5 px body; 24 px long from y -9, they hang down to y 15.
        p.addOrReplaceChild("right_arm", arm, PartPose.offset(-3.5f, -9, 0));
        p.addOrReplaceChild("left_arm", arm, PartPose.offset(3.5f, -9, 0));
        CubeListBuilder leg = CubeListBuilder.create().texOffs(40, 0).addBox(-1, 0, -1, 2, 20, 2);
        // At x ±1.3 the 2 px legs span -2.3..-0.3 and 0.3..2.3, leaving a 0.6 px gap under the
        // body.
        p.addOrReplaceChild("right_leg", leg, PartPose.offset(-1.3f, 4, 0));
        p.addOrReplaceChild("left_leg", leg, PartPose.offset(1.3f, 4, 0));
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(StarerEntity e, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        // It only stares: the head turns, nothing else moves.
        ModelPart head = root.getChild("head");
        // Degrees in, radians on the part.
        head.yRot = (float) Math.toRadians(netHeadYaw);
        head.xRot = (float) Math.toRadians(headPitch);
    }

    @Override
    public ModelPart root() { return root; }
}
