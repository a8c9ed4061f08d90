// Stand-in of the host: a model's part tree.
package net.minecraft.client.model.geom.builders;

import java.util.*;
import net.minecraft.client.model.geom.*;

public class MeshDefinition {
    private final PartDefinition root = new PartDefinition(List.of(), new PartPose(0, 0, 0));

    public PartDefinition getRoot() { return root; }
}
