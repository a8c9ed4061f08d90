/*
 * Builds and poses the companion's humanoid mesh. createBodyLayer lays out six boxes on a 64 by 64
 * texture, and the constructor keeps the baked root. setupAnim turns the head to the given yaw and
 * pitch and, while the entity reports isLyingDown, tips the whole root onto its back. It looks the
 * head up from the root on every call instead of keeping it in a field.
 */
package com.britelin.client;

import com.britelin.entity.CompanionEntity;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/** Person-sized: 31 px (near its 1.95 block hitbox) standing; lies on its back by a sleeping owner. */
public class CompanionModel extends HierarchicalModel<CompanionEntity> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("britelin", "smiley"), "main");

    private final ModelPart root;

    public CompanionModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition p = mesh.getRoot();
        // Head and body share this pivot 1 px down, so the head spans y -7 to 1 and the body 1 to
        // 13, where the legs start. With 11 px legs the feet reach y 24, making the figure 31 px
        // tall.
        PartPose neck = PartPose.offset(0, 1, 0);
        p.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-4, -8, -4, 8, 8, 8), neck);
        p.addOrReplaceChild("body", CubeListBuilder.create().texOffs(16, 16).addBox(-4, 0, -2, 8, 12, 4), neck);
        CubeListBuilder arm = CubeListBuilder.create().texOffs(40, 16).addBox(-2, 0, -2, 4, 12, 4);
        p.addOrReplaceChild("right_arm", arm, PartPose.offset(-6, 1, 0));
        p.addOrReplaceChild("left_arm", arm, PartPose.offset(6, 1, 0));
        CubeListBuilder leg = CubeListBuilder.create().texOffs(0, 16).addBox(-2, 0, -2, 4, 11, 4);
        p.addOrReplaceChild("right_leg", leg, PartPose.offset(-2, 13, 0));
        p.addOrReplaceChild("left_leg", leg, PartPose.offset(2, 13, 0));
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(CompanionEntity e, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        boolean lying = e.isLyingDown();
        // Set both ways every frame so standing up undoes it. Lying: tipped face up, the 8 px deep
        // body resting on the ground (y 24), moved back over its own spot.
        root.xRot = lying ? (float) Math.toRadians(-90) : 0;
        // Traced: turning -90° about x sends a point's z to y and its y to -z. With these offsets
        // the head's depth (z -4..4) lands at y 16..24, the head top (y -7) at z 15 and the feet
        // (y 24) at z -16, so the lying figure is 8 px high.
        root.y = lying ? 20 : 0;
        root.z = lying ? 8 : 0;
        ModelPart head = root.getChild("head");
        // Yaw and pitch arrive in degrees, while part rotations are radians; when lying, these
        // turns act inside the tipped root.
        head.yRot = (float) Math.toRadians(netHeadYaw);
        head.xRot = (float) Math.toRadians(headPitch);
    }

    @Override
    public ModelPart root() { return root; }
}
