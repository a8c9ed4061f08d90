// Stand-in of the host: the renderer a layer belongs to.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.*;
import net.minecraft.world.entity.*;

public interface RenderLayerParent<T extends Entity, M extends HierarchicalModel<T>> {
    M getModel();
}
