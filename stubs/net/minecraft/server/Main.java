// Stand-in of the host: loads the mods and runs the server from control lines.
package net.minecraft.server;

import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import com.google.gson.*;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.advancements.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.attachment.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.server.*;
import net.neoforged.neoforge.registries.*;

/**
 * The game's server entry point parses many options and starts a dedicated server. This one loads
 * the mods, posts their setup events and joins one player. It then reads input lines until stop or
 * end of input: lines starting with / run as commands at permission level 2, the rest are control
 * lines, and an error on a line is printed without ending the run.
 */
public final class Main {
    private static PrintStream out = System.out;

    public static void main(String[] args) throws Exception {
        String world = "world";
        long seed = 0;
        // Only --world and --seed are read, each taking the following argument, while the game's
        // parser knows many more options.
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--world")) world = args[i + 1];
            if (args[i].equals("--seed")) seed = Long.parseLong(args[i + 1]);
        }
        run(System.in, System.out, Path.of(world), seed);
    }

    public static MinecraftServer run(InputStream in, PrintStream output, Path world, long seed) throws Exception {
        out = output;
        // The bus logs through log4j's API; its simple logger needs no setup.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        // Bootstrap: the game's blocks register themselves before anything looks them up by id.
        Blocks.AIR.defaultBlockState();
        IEventBus modBus = newBus();
        NeoForge.EVENT_BUS = newBus();
        loadMods(modBus);
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeCreationEvent());
        // Renderer events are posted in the same process as the server here, while in the game
        // they fire only on the client.
        EntityRenderersEvent.RegisterLayerDefinitions layers = modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        EntityRenderDispatcher renderer = new EntityRenderDispatcher(layers, modBus.post(new EntityRenderersEvent.RegisterRenderers()));

        MinecraftServer server = new MinecraftServer(seed, loadAdvancements());
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.commands));
        ServerPlayer player = server.loadAndJoin(world, "Player");
        BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = r.readLine()) != null && !line.trim().equals("stop"); ) {
            if (line.isBlank()) continue;
            try {
                control(server, player, renderer, line.trim());
            } catch (CommandSyntaxException | RuntimeException e) {
                print("[error] " + e.getMessage());
            }
        }
        server.save(world);
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
        print("[stop]");
        return server;
    }

    private static IEventBus newBus() {
        // Listener failures reach the caller as they are; nothing is logged.
        return BusBuilder.builder().setExceptionHandler((bus, event, listeners, i, t) -> {}).build();
    }

    /** Each root with a META-INF/neoforge.mods.toml: constructs its @Mod classes and registers its subscribers. */
    private static void loadMods(IEventBus modBus) throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            Path toml = Path.of(url.toURI());
            // Only the first modId in each mods.toml is read, while FML loads every mod the file
            // lists.
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(toml));
            if (!m.find()) continue;
            String modId = m.group(1);
            Path root = toml.getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path f : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                    String name = root.relativize(f).toString().replace(f.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
                }
            }
            for (Class<?> c : classes) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod == null || !mod.value().equals(modId)) continue;
                // Only a public constructor taking the mod bus is tried, while FML also accepts
                // constructors that take the mod container or the dist.
                c.getConstructor(IEventBus.class).newInstance(modBus);
                print("[mod] " + modId + " " + c.getName());
            }
            for (Class<?> c : classes) {
                // The subscriber's dist list is ignored, so client-only subscribers are registered
                // too, while FML skips those not meant for the running side.
                EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
                if (sub == null || !sub.modid().equals(modId)) continue;
                (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
                print("[mod] " + modId + " " + c.getName());
            }
        }
    }

    /** Every data/<ns>/advancement/<id>.json on the class path: its title and criterion names. */
    private static Map<ResourceLocation, AdvancementHolder> loadAdvancements() throws Exception {
        Map<ResourceLocation, AdvancementHolder> all = new HashMap<>();
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("data"))) {
            Path data = Path.of(url.toURI());
            try (Stream<Path> files = Files.walk(data)) {
                for (Path f : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                    Path rel = data.relativize(f);
                    // Only files directly under advancement/ are read, while the game also loads
                    // advancements in subfolders, whose ids contain slashes.
                    if (rel.getNameCount() != 3 || !rel.getName(1).toString().equals("advancement")) continue;
                    String file = rel.getName(2).toString();
                    ResourceLocation id = ResourceLocation.fromNamespaceAndPath(rel.getName(0).toString(),
                            file.substring(0, file.length() - 5));
                    JsonObject json = JsonParser.parseString(Files.readString(f)).getAsJsonObject();
                    all.put(id, new AdvancementHolder(id, json.getAsJsonObject("display").get("title").getAsString(),
                            json.getAsJsonObject("criteria").keySet()));
                }
            }
        }
        return all;
    }

    private static void control(MinecraftServer server, ServerPlayer p, EntityRenderDispatcher renderer, String line)
            throws CommandSyntaxException {
        if (line.startsWith("/")) {
            server.commands.execute(line.substring(1), new CommandSourceStack(server, p, 2));
            return;
        }
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "tick" -> {
                for (int i = Integer.parseInt(a[1]); i > 0; i--) server.tick();
                print("[tick] " + server.getTickCount());
            }
            case "tp" -> p.moveTo(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]),
                    a.length > 5 ? Float.parseFloat(a[4]) : p.getYRot(), a.length > 5 ? Float.parseFloat(a[5]) : p.getXRot());
            case "look" -> p.lookAt(entity(p, a[1]).getEyePosition());
            case "setblock" -> p.level().setBlock(new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]),
                    Integer.parseInt(a[3])), BlockState.parse(a[4]), 3);
            case "time" -> server.dayTime = switch (a[1]) {
                case "day" -> 1000;
                case "night" -> 13000;
                default -> throw new IllegalArgumentException("time day|night");
            };
            case "sleep", "wake" -> p.setSleeping(a[0].equals("sleep"));
            case "food" -> p.getFoodData().setFoodLevel(Integer.parseInt(a[1]));
            case "attack" -> entity(p, a[1]).hurt(p.level().damageSources().playerAttack(p), 1);
            case "use" -> {
                if (entity(p, a[1]) instanceof Mob mob) mob.mobInteract(p, InteractionHand.MAIN_HAND);
            }
            case "kill" -> entity(p, a[1]).hurt(p.level().damageSources().genericKill(), Float.MAX_VALUE);
            case "portal" -> {
                ResourceLocation from = p.level().dimension();
                ServerLevel to = server.getLevel(from == Level.NETHER ? Level.OVERWORLD : Level.NETHER);
                p.changeLevel(to);
                print("[dimension] " + p.getName().getString() + " " + from + " -> " + to.dimension());
                NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(p, from));
            }
            case "list" -> list(p);
            case "render" -> new ArrayList<>(p.level().entities).forEach(renderer::render);
            default -> throw new IllegalArgumentException("Unknown control line: " + line);
        }
    }

    private static Entity entity(Player p, String id) {
        int n = Integer.parseInt(id.replace("#", ""));
        for (Entity e : p.level().entities) if (e.getId() == n && !e.isRemoved()) return e;
        throw new IllegalArgumentException("No entity #" + n + " here");
    }

    private static void list(ServerPlayer p) {
        StringJoiner att = new StringJoiner(" ");
        for (AttachmentType<?> t : NeoForgeRegistries.ATTACHMENT_TYPES.values())
            att.add(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(t) + "="
                    + (p.attachments.containsKey(t) ? p.attachments.get(t) : t.defaultValue().get()));
        print("[player] " + p.getName().getString() + " at " + pos(p.position()) + " yaw " + num(p.getYRot())
                + " pitch " + num(p.getXRot()) + " health " + num(p.getHealth()) + " food "
                + p.getFoodData().getFoodLevel() + " sleeping " + p.isSleeping() + " " + att);
        for (Entity e : p.level().entities) {
            if (e == p) continue;
            CompoundTag tag = new CompoundTag();
            e.addAdditionalSaveData(tag);
            StringJoiner saved = new StringJoiner(",", "saved{", "}"), synced = new StringJoiner(",", "synced{", "}");
            tag.json.entrySet().forEach(kv -> saved.add(kv.getKey() + "=" + kv.getValue().getAsString()));
            e.getEntityData().all().forEach((k, v) -> synced.add(k + "=" + v));
            print("[entity] #" + e.getId() + " " + e.getType() + " at " + pos(e.position()) + " dist "
                    + num(e.distanceTo(p)) + " " + saved + " " + synced);
        }
    }

    public static void print(String line) {
        out.println(line);
        out.flush();
    }

    public static String num(double v) { return String.format(Locale.ROOT, "%.1f", v); }
    public static String pos(Vec3 v) { return num(v.x) + " " + num(v.y) + " " + num(v.z); }
    public static String who(Entity e) { return e instanceof Player p ? p.getName().getString() : "#" + e.getId() + " " + e.getType(); }

    public static void sound(SoundEvent s, SoundSource source, double x, double y, double z, float volume, float pitch) {
        print("[sound] " + s.location() + " " + source.name().toLowerCase(Locale.ROOT) + " at " + pos(new Vec3(x, y, z))
                + " " + num(volume) + " " + num(pitch));
    }
}
