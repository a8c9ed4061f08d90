package com.britelin.client;

import com.britelin.entity.WatcherEntity;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/** 2.6 blocks from the feet (y 24 px) to the head's top (y -17.6 px), thin like its hitbox. */
public class WatcherModel extends HierarchicalModel<WatcherEntity> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("britelin", "watcher"), "main");

    private final ModelPart root;
    private final ModelPart head;

    public WatcherModel(ModelPart root) {
        this.root = root;
        this.head = root.getChild("head");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition p = mesh.getRoot();
        PartPose neck = PartPose.offset(0, -8.6f, 0);
        // 8 wide and deep, 9 up from the neck: the renderer's eye quad sits on its front face (z -4).
        p.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-4, -9, -4, 8, 9, 8), neck);
        CubeListBuilder body = CubeListBuilder.create().texOffs(0, 17).addBox(-3, 0, -1.5f, 6, 12.6f, 3);
        p.addOrReplaceChild("body", body, neck);
        // Arms hang nearly to the knees: too long on purpose.
        CubeListBuilder arm = CubeListBuilder.create().texOffs(32, 0).addBox(-1, 0, -1, 2, 22, 2);
        p.addOrReplaceChild("right_arm", arm, PartPose.offset(-4, -8, 0));
        p.addOrReplaceChild("left_arm", arm, PartPose.offset(4, -8, 0));
        CubeListBuilder leg = CubeListBuilder.create().texOffs(40, 0).addBox(-1, 0, -1, 2, 20, 2);
        p.addOrReplaceChild("right_leg", leg, PartPose.offset(-1.5f, 4, 0));
        p.addOrReplaceChild("left_leg", leg, PartPose.offset(1.5f, 4, 0));
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(WatcherEntity e, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        // Only the head moves; the rest stands still.
        head.yRot = (float) Math.toRadians(netHeadYaw);
        head.xRot = (float) Math.toRadians(headPitch);
    }

    @Override
    public ModelPart root() { return root; }

    /** The eye is drawn in this part's space, so it follows the look. */
    public ModelPart head() { return head; }
}
