// Stand-in of the host: a level on the server, which also sends particles.
package net.minecraft.server.level;

import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class ServerLevel extends Level {
    public ServerLevel(MinecraftServer server, ResourceLocation dimension) { super(server, dimension); }

    public int sendParticles(ResourceLocation type, double x, double y, double z, int count,
                             double dx, double dy, double dz, double speed) {
        Main.print("[particles] " + type + " " + count + " at " + Main.pos(new Vec3(x, y, z)));
        return count;
    }
}
