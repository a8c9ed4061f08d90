// Stand-in of the host: a part's pivot in its parent, in pixels.
package net.minecraft.client.model.geom;

public record PartPose(float x, float y, float z) {
    public static PartPose offset(float x, float y, float z) { return new PartPose(x, y, z); }
}
