// Stand-in of the host: the advancements one player has made.
package net.minecraft.server;

import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;

public class PlayerAdvancements {
    private final ServerPlayer player;
    public final Set<ResourceLocation> done = new LinkedHashSet<>();

    public PlayerAdvancements(ServerPlayer player) { this.player = player; }

    public boolean award(AdvancementHolder adv, String criterion) {
        // Any one listed criterion completes the advancement here, whereas the real class waits
        // until the advancement's requirements are all met.
        if (!adv.criteria().contains(criterion) || !done.add(adv.id())) return false;
        Main.print("[advancement] " + player.getName().getString() + " has made the advancement ["
                + adv.title() + "] (" + adv.id() + ")");
        return true;
    }
}
