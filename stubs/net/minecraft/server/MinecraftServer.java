// Stand-in of the host: the server: two levels, the tick, players, advancements and the world save (level.json).
package net.minecraft.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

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
    public int nextEntityId() { return ++lastEntityId; }

    public void tick() {
        tickCount++;
        dayTime++;
        for (ServerLevel l : levels.values()) l.tick();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    /** Loads the world folder if it holds a save, then the named player joins (offline UUID from the name). */
    public ServerPlayer loadAndJoin(Path dir, String name) throws IOException {
        Path file = dir.resolve("level.json");
        JsonObject root = Files.exists(file) ? JsonParser.parseString(Files.readString(file)).getAsJsonObject() : new JsonObject();
        if (root.has("time")) dayTime = root.get("time").getAsLong();
        for (ServerLevel l : levels.values()) {
            if (!root.has(l.dimension().toString())) continue;
            JsonObject lj = root.getAsJsonObject(l.dimension().toString());
            for (JsonElement el : lj.getAsJsonArray("blocks")) {
                JsonObject b = el.getAsJsonObject();
                double[] p = nums(b.get("pos"));
                BlockPos pos = new BlockPos((int) p[0], (int) p[1], (int) p[2]);
                l.changed.put(pos, BlockState.parse(b.get("state").getAsString()));
                if (b.has("sign")) {
                    l.setBlockEntity(pos);
                    String[] lines = b.get("sign").getAsString().split("\\|", -1);
                    ((SignBlockEntity) l.getBlockEntity(pos)).updateText(t -> {
                        for (int i = 0; i < 4; i++) t = t.setMessage(i, Component.literal(lines[i]));
                        return t;
                    }, true);
                }
            }
            for (JsonElement el : lj.getAsJsonArray("entities")) {
                JsonObject ej = el.getAsJsonObject();
                EntityType<?> type = Registries.ENTITY_TYPE.get(ResourceLocation.parse(ej.get("type").getAsString()));
                Entity e = type.create(l);
                double[] p = nums(ej.get("pos"));
                e.moveTo(p[0], p[1], p[2], (float) p[3], (float) p[4]);
                e.setUUID(UUID.fromString(ej.get("uuid").getAsString()));
                e.readAdditionalSaveData(new CompoundTag(ej.getAsJsonObject("data")));
                l.entities.add(e);
            }
        }
        JsonObject pj = root.has("player") ? root.getAsJsonObject("player") : null;
        ServerLevel level = pj == null ? getLevel(Level.OVERWORLD) : getLevel(ResourceLocation.parse(pj.get("level").getAsString()));
        ServerPlayer player = new ServerPlayer(level, name,
                UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        player.moveTo(0.5, 64, 0.5, 0, 0);
        if (pj != null) {
            double[] p = nums(pj.get("pos"));
            player.moveTo(p[0], p[1], p[2], (float) p[3], (float) p[4]);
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

    /** Writes the time, changed blocks with sign lines, mobs with their saved data, and the player. */
    public void save(Path dir) throws IOException {
        JsonObject root = new JsonObject();
        root.addProperty("time", dayTime);
        for (ServerLevel l : levels.values()) {
            JsonArray blocks = new JsonArray(), entities = new JsonArray();
            l.changed.forEach((pos, state) -> {
                JsonObject b = new JsonObject();
                b.addProperty("pos", pos.getX() + " " + pos.getY() + " " + pos.getZ());
                b.addProperty("state", state.toString());
                if (l.getBlockEntity(pos) instanceof SignBlockEntity s) b.addProperty("sign", s.lines());
                blocks.add(b);
            });
            // Dropped items are not kept, as a plain stand-in.
            for (Entity e : l.entities) {
                if (!(e instanceof Mob)) continue;
                JsonObject ej = new JsonObject();
                ej.addProperty("type", e.getType().toString());
                ej.addProperty("uuid", e.getUUID().toString());
                ej.addProperty("pos", place(e));
                CompoundTag tag = new CompoundTag();
                e.addAdditionalSaveData(tag);
                ej.add("data", tag.json);
                entities.add(ej);
            }
            JsonObject lj = new JsonObject();
            lj.add("blocks", blocks);
            lj.add("entities", entities);
            root.add(l.dimension().toString(), lj);
        }
        ServerPlayer p = playerList.getPlayers().get(0);
        JsonObject pj = new JsonObject();
        pj.addProperty("level", p.level().dimension().toString());
        pj.addProperty("pos", place(p));
        pj.addProperty("health", p.getHealth());
        pj.addProperty("food", p.getFoodData().getFoodLevel());
        JsonObject attachments = new JsonObject();
        p.attachments.forEach((t, v) -> attachments.add(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(t).toString(), encode(t, v)));
        pj.add("attachments", attachments);
        JsonArray done = new JsonArray();
        p.getAdvancements().done.forEach(id -> done.add(id.toString()));
        pj.add("advancements", done);
        root.add("player", pj);
        Files.createDirectories(dir);
        Files.writeString(dir.resolve("level.json"), new GsonBuilder().setPrettyPrinting().create().toJson(root));
    }

    @SuppressWarnings("unchecked")
    private static <T> JsonElement encode(AttachmentType<T> type, Object value) { return type.codec().encode((T) value); }

    private static String place(Entity e) {
        return e.getX() + " " + e.getY() + " " + e.getZ() + " " + e.getYRot() + " " + e.getXRot();
    }

    private static double[] nums(JsonElement e) {
        String[] s = e.getAsString().split(" ");
        double[] d = new double[s.length];
        for (int i = 0; i < s.length; i++) d[i] = Double.parseDouble(s[i]);
        return d;
    }
}
