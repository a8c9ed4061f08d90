package com.britelin;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Awards the mod's advancements ("badges") to players on the server side.
 *
 * To award a badge, call Badges.grant(player, "badge_id") from server-side code.
 * Nothing happens if the player has no server or the advancement doesn't exist.
 */
public final class Badges {
    private Badges() {
    }

    public static void grant(ServerPlayer player, String id) {
        MinecraftServer s = player.getServer();
        if (s == null) {return;}
        // The id becomes a path under the "britelin" namespace, so it must be a valid resource
        // path.
        AdvancementHolder adv = s.getAdvancements().get(ResourceLocation.fromNamespaceAndPath("britelin", id));
        if (adv != null) {
            // The criterion name must match one defined in the advancement's JSON. Otherwise the
            // award call does nothing.
            player.getAdvancements().award(adv, "trigger");
        }
    }
}
