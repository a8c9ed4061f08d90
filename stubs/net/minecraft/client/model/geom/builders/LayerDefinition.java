// Stand-in of the host: a model layer, baked on demand.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.*;

public record LayerDefinition(MeshDefinition mesh) {
    /** The texture size only maps texels, which are never painted here. */
    public static LayerDefinition create(MeshDefinition mesh, int texWidth, int texHeight) {
        return new LayerDefinition(mesh);
    }

    public ModelPart bakeRoot() { return mesh.getRoot().bake(); }
}
