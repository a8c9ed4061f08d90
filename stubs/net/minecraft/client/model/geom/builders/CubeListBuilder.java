// Stand-in of the host: the boxes of one part.
package net.minecraft.client.model.geom.builders;

import java.util.*;

public class CubeListBuilder {
    final List<float[]> cubes = new ArrayList<>();

    public static CubeListBuilder create() { return new CubeListBuilder(); }

    /** No texels are painted here, so where a box sits in the texture changes nothing. */
    public CubeListBuilder texOffs(int u, int v) { return this; }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) {
        cubes.add(new float[] {x, y, z, x + width, y + height, z + depth});
        return this;
    }
}
