// Stand-in of the host: draws one frame and prints [render] lines.
package net.minecraft.client.renderer.entity;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.neoforged.neoforge.client.event.*;

public class EntityRenderDispatcher {
    private final EntityRendererProvider.Context context;
    private final EntityRenderersEvent.RegisterRenderers renderers;
    private final Map<EntityType<?>, MobRenderer<?, ?>> built = new HashMap<>();

    public EntityRenderDispatcher(EntityRenderersEvent.RegisterLayerDefinitions layers,
            EntityRenderersEvent.RegisterRenderers renderers) {
        this.context = new EntityRendererProvider.Context(layers);
        this.renderers = renderers;
    }

    @SuppressWarnings("unchecked")
    public void render(Entity entity) {
        EntityRendererProvider<?> provider = renderers.provider(entity.getType());
        if (provider == null) return;
        // Each renderer is built on first use of its type here, while the game builds all
        // renderers when resources reload.
        MobRenderer<Mob, ?> renderer = (MobRenderer<Mob, ?>) built.computeIfAbsent(entity.getType(), t -> provider.create(context));
        Map<RenderType, VertexConsumer> drawn = new LinkedHashMap<>(); // insertion order is drawing order
        PoseStack poseStack = new PoseStack();
        poseStack.translate((float) entity.getX(), (float) entity.getY(), (float) entity.getZ());
        renderer.render((Mob) entity, poseStack, type -> drawn.computeIfAbsent(type, t -> new VertexConsumer()));
        drawn.forEach((type, buffer) -> {
            DoubleSummaryStatistics ys = buffer.vertices().stream().mapToDouble(v -> v.y).summaryStatistics();
            ResourceLocation tex = type.texture();
            // The renderer's class loader is the mod's, which holds its assets.
            boolean found = renderer.getClass().getResource("/assets/" + tex.getNamespace() + "/" + tex.getPath()) != null;
            Main.print(String.format(Locale.ROOT, "[render] #%d %s %s %s %d quads height %.1f%s", entity.getId(), entity.getType(),
                    type.name(), tex, buffer.vertices().size() / 4, ys.getMax() - ys.getMin(), found ? "" : " missing texture"));
        });
    }
}
