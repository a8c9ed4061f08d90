// Stand-in of the host: a vertex buffer keeping transformed positions.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.*;

/** Nothing reaches a screen, so colour, uv, overlay, light and normal are taken but not kept. */
public class VertexConsumer {
    private final List<Vector3f> vertices = new ArrayList<>();

    public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        vertices.add(pose.pose().transformPosition(x, y, z, new Vector3f()));
        return this;
    }

    public VertexConsumer setColor(int red, int green, int blue, int alpha) { return this; }
    public VertexConsumer setUv(float u, float v) { return this; }
    public VertexConsumer setOverlay(int overlay) { return this; }
    public VertexConsumer setLight(int light) { return this; }
    public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) { return this; }
    public List<Vector3f> vertices() { return vertices; }
}
