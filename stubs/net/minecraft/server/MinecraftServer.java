// Stand-in of the host: two levels, the tick, players, advancements, the save.
package net.minecraft.server;

import java.io.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import com.google.gson.*;
import com.mojang.brigadier.*;
import net.minecraft.advancements.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.attachment.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.tick.*;
import net.neoforged.neoforge.registries.*;

/**
 * Keeps only two levels and stores the whole world in one level.json file, whereas the real server
 * also has the End and writes NBT level and region files.
 */
public class MinecraftServer {
    public final long seed;
    public long dayTime = 1000;
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final Map<ResourceLocation, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final Map<ResourceLocation, AdvancementHolder> advancements;
    private int tickCount, lastEntityId;

    public MinecraftServer(long seed, Map<ResourceLocation, AdvancementHolder> advancements) {
        this.seed = seed;
        this.advancements = advancements;
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
    }

    public int getTickCount() { return tickCount; }
    public PlayerList getPlayerList() { return playerList; }
    public ServerLevel getLevel(ResourceLocation dimension) { return levels.get(dimension); }
    public Map<ResourceLocation, AdvancementHolder> getAdvancements() { return advancements; }
    /**
     * Ids start at 1 and count per server here, whereas the game takes them from one static
     * counter in Entity.
     */
    public int nextEntityId() { return ++lastEntityId; }

    public void tick() {
        tickCount++;
        dayTime++;
        for (ServerLevel l : levels.values()) l.tick();
        // Only the Post tick event is posted here, whereas NeoForge also posts ServerTickEvent.Pre
        // before the levels tick.
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    /** Loads the world folder if it holds a save, then the named player joins (offline UUID from the name). */
    public ServerPlayer loadAndJoin(Path dir, String name) throws IOException {
        Path file = dir.resolve("level.json");
        JsonObject root = Files.exists(file) ? JsonParser.parseString(Files.readString(file)).getAsJsonObject() : new JsonObject();
        if (root.has("time")) dayTime = root.get("time").getAsLong();
        for (ServerLevel l : levels.values()) {
            JsonObject lj = root.getAsJsonObject(l.dimension().toString());
            if (lj == null) continue;
            for (Map.Entry<String, JsonElement> b : lj.getAsJsonObject("blocks").entrySet()) {
                double[] p = nums(b.getKey());
                BlockPos pos = new BlockPos((int) p[0], (int) p[1], (int) p[2]);
                l.changed.put(pos, BlockState.parse(b.getValue().getAsString()));
            }
            for (Map.Entry<String, JsonElement> sign : lj.getAsJsonObject("signs").entrySet()) {
                double[] p = nums(sign.getKey());
                BlockPos pos = new BlockPos((int) p[0], (int) p[1], (int) p[2]);
                String[] lines = sign.getValue().getAsString().split("\\|", -1);
                l.setBlockEntity(pos);
                ((SignBlockEntity) l.getBlockEntity(pos)).updateText(t -> {
                    for (int i = 0; i < 4; i++) t = t.setMessage(i, Component.literal(lines[i]));
                    return t;
                }, true);
            }
            for (JsonElement el : lj.getAsJsonArray("entities")) {
                JsonObject ej = el.getAsJsonObject();
                Entity e = Registries.ENTITY_TYPE.get(ResourceLocation.parse(ej.get("type").getAsString())).create(l);
                place(e, ej);
                e.readAdditionalSaveData(new CompoundTag(ej.getAsJsonObject("data")));
                l.entities.add(e);
            }
        }
        JsonObject pj = root.getAsJsonObject("player");
        ServerLevel level = getLevel(pj == null ? Level.OVERWORLD : ResourceLocation.parse(pj.get("level").getAsString()));
        ServerPlayer player = new ServerPlayer(level, name,
                UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        player.moveTo(0.5, 64, 0.5, 0, 0);
        if (pj != null) {
            place(player, pj);
            player.setHealth(pj.get("health").getAsFloat());
            player.getFoodData().setFoodLevel(pj.get("food").getAsInt());
            for (Map.Entry<String, JsonElement> a : pj.getAsJsonObject("attachments").entrySet()) {
                AttachmentType<?> t = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(a.getKey()));
                player.attachments.put(t, t.codec().decode(a.getValue()));
            }
            for (JsonElement a : pj.getAsJsonArray("advancements"))
                player.getAdvancements().done.add(ResourceLocation.parse(a.getAsString()));
        }
        level.entities.add(player);
        playerList.getPlayers().add(player);
        Main.print("[join] " + name + " " + player.getUUID() + " at " + Main.pos(player.position()) + " in " + level.dimension());
        return player;
    }

    /** Writes the time, changed blocks and sign lines, mobs with their saved data (items are not kept), and the player. */
    public void save(Path dir) throws IOException {
        JsonObject root = new JsonObject();
        root.addProperty("time", dayTime);
        for (ServerLevel l : levels.values()) {
            JsonObject lj = new JsonObject(), blocks = new JsonObject(), signs = new JsonObject();
            JsonArray entities = new JsonArray();
            l.changed.forEach((pos, state) -> {
                String at = pos.getX() + " " + pos.getY() + " " + pos.getZ();
                blocks.addProperty(at, state.toString());
                if (l.getBlockEntity(pos) instanceof SignBlockEntity s) signs.addProperty(at, s.lines());
            });
            for (Entity e : l.entities) {
                if (!(e instanceof Mob)) continue;
                JsonObject ej = place(e);
                ej.addProperty("type", e.getType().toString());
                CompoundTag tag = new CompoundTag();
                e.addAdditionalSaveData(tag);
                ej.add("data", tag.json);
                entities.add(ej);
            }
            lj.add("blocks", blocks);
            lj.add("signs", signs);
            lj.add("entities", entities);
            root.add(l.dimension().toString(), lj);
        }
        // Only the first player in the list is written here, whereas the real server keeps a
        // separate data file for each player.
        ServerPlayer p = playerList.getPlayers().get(0);
        JsonObject pj = place(p), attachments = new JsonObject();
        JsonArray done = new JsonArray();
        pj.addProperty("level", p.level().dimension().toString());
        pj.addProperty("health", p.getHealth());
        pj.addProperty("food", p.getFoodData().getFoodLevel());
        p.attachments.forEach((t, v) -> attachments.add(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(t).toString(), encode(t, v)));
        pj.add("attachments", attachments);
        p.getAdvancements().done.forEach(id -> done.add(id.toString()));
        pj.add("advancements", done);
        root.add("player", pj);
        Files.createDirectories(dir);
        Files.writeString(dir.resolve("level.json"), new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(root));
    }

    @SuppressWarnings("unchecked")
    private static <T> JsonElement encode(AttachmentType<T> type, Object value) { return type.codec().encode((T) value); }

    private static JsonObject place(Entity e) {
        JsonObject j = new JsonObject();
        j.addProperty("uuid", e.getUUID().toString());
        j.addProperty("pos", e.getX() + " " + e.getY() + " " + e.getZ() + " " + e.getYRot() + " " + e.getXRot());
        return j;
    }

    private static void place(Entity e, JsonObject j) {
        double[] p = nums(j.get("pos").getAsString());
        e.moveTo(p[0], p[1], p[2], (float) p[3], (float) p[4]);
        e.setUUID(UUID.fromString(j.get("uuid").getAsString()));
    }

    private static double[] nums(String text) {
        String[] s = text.split(" ");
        double[] d = new double[s.length];
        for (int i = 0; i < s.length; i++) d[i] = Double.parseDouble(s[i]);
        return d;
    }
}
