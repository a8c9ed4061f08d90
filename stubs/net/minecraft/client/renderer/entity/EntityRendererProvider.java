// Stand-in of the host: builds a renderer; Context bakes layers.
package net.minecraft.client.renderer.entity;

import java.util.function.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.world.entity.*;
import net.neoforged.neoforge.client.event.*;

public interface EntityRendererProvider<T extends Mob> {
    MobRenderer<T, ?> create(Context ctx);

    /**
     * Context holds only layer definitions, while the game's also carries the dispatcher, resource
     * manager and font.
     */
    class Context {
        private final EntityRenderersEvent.RegisterLayerDefinitions layers;

        Context(EntityRenderersEvent.RegisterLayerDefinitions layers) { this.layers = layers; }

        public ModelPart bakeLayer(ModelLayerLocation layer) {
            Supplier<LayerDefinition> definition = layers.definition(layer);
            if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
            return definition.get().bakeRoot();
        }
    }
}
