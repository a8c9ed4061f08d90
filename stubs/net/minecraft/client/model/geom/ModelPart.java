// Stand-in of the host: a baked part that draws its boxes as quads.
package net.minecraft.client.model.geom;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import org.joml.*;

/**
 * There is no visible flag here, so every part is always drawn, and render takes no light, overlay
 * or colour; Minecraft's ModelPart skips hidden parts and passes those values on.
 */
public class ModelPart {
    /** A box's six faces as corner numbers: bit 0 picks max x, bit 1 max y, bit 2 max z. */
    private static final int[][] FACES = {{0, 4, 6, 2}, {1, 3, 7, 5}, {0, 1, 5, 4}, {2, 6, 7, 3}, {0, 2, 3, 1}, {4, 5, 7, 6}};

    public float x, y, z, xRot, yRot, zRot;
    private final List<float[]> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<float[]> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16f, y / 16f, z / 16f);
        if (xRot != 0 || yRot != 0 || zRot != 0) poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
    }

    public void render(PoseStack poseStack, VertexConsumer buffer) {
        poseStack.pushPose();
        translateAndRotate(poseStack);
        for (float[] c : cubes) {
            for (int[] face : FACES) {
                for (int i : face) {
                    // Only corner positions are sent, in blocks (pixels over 16), with no UV or
                    // normal per vertex as Minecraft's cube polygons carry.
                    buffer.addVertex(poseStack.last(), c[(i & 1) * 3] / 16f, c[1 + (i >> 1 & 1) * 3] / 16f, c[2 + (i >> 2 & 1) * 3] / 16f);
                }
            }
        }
        for (ModelPart child : children.values()) child.render(poseStack, buffer);
        poseStack.popPose();
    }
}
