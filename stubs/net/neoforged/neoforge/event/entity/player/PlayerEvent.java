// Stand-in of NeoForge: events about a player.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.bus.api.*;

public abstract class PlayerEvent extends Event {
    private final Player player;

    protected PlayerEvent(Player player) { this.player = player; }

    public Player getEntity() { return player; }

    public static class PlayerChangedDimensionEvent extends PlayerEvent {
        private final ResourceLocation from;

        public PlayerChangedDimensionEvent(Player player, ResourceLocation from) {
            super(player);
            this.from = from;
        }

        /**
         * This stub gives a ResourceLocation; NeoForge's getFrom gives a ResourceKey of Level.
         */
        public ResourceLocation getFrom() { return from; }
    }
}
