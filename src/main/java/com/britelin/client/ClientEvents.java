/*
 * Registers the client-side rendering for the mod's three entity types on the mod event bus. The
 * layer-definitions event registers each model's body layer under its LAYER key. The renderers
 * event then binds each entity type to a renderer whose constructor bakes that same LAYER, so
 * every LAYER a renderer bakes must be registered here.
 */
package com.britelin.client;

import com.britelin.BriteLin;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = "britelin", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void layers(EntityRenderersEvent.RegisterLayerDefinitions e) {
        e.registerLayerDefinition(WatcherModel.LAYER, WatcherModel::createBodyLayer);
        e.registerLayerDefinition(CompanionModel.LAYER, CompanionModel::createBodyLayer);
        e.registerLayerDefinition(StarerModel.LAYER, StarerModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers e) {
        e.registerEntityRenderer(BriteLin.WATCHER.get(), WatcherRenderer::new);
        // The SMILEY entity type is drawn by the companion renderer and model.
        e.registerEntityRenderer(BriteLin.SMILEY.get(), CompanionRenderer::new);
        e.registerEntityRenderer(BriteLin.STARER.get(), StarerRenderer::new);
    }
}
