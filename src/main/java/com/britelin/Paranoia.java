/*
 * Raises and lowers a per-player fear level once a second and uses it to fire scares, from
 * client-only sounds and chat lines to spawned watchers and real block changes. Each server tick
 * first runs delayed tasks. Every twentieth tick, each non-spectator player gets a light, sky,
 * height, time and dimension delta, and then threshold-gated random rolls. The value is stored on
 * the player and clamped to 0..1000. Two static collections are shared by all players and cleared
 * when the server stops: a queue of tick-scheduled tasks, and the latest planted spots per player
 * UUID.
 */
package com.britelin;

import com.britelin.entity.CompanionEntity;
import com.britelin.entity.StarerEntity;
import com.britelin.entity.WatcherEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * The fear engine. Tracks a per-player paranoia level and triggers scares as
 * it rises.
 *
 * The level climbs in darkness, underground, at night and in the Nether. It
 * falls in bright light, near a companion and a lot while sleeping.
 *
 * Threats, unlocked by level:
 *   - spooks: sounds, fake chat, darkness, torches snuffed, a heartbeat
 *   - WATCHER: spawned somewhere behind the player
 *   - AUDIENCE: Starers standing out of view (level-scaled count)
 *   - WINDOW PEEPER: while sleeping, a Starer outside a nearby window
 *   - TAMPERING: doors swing, structures and signs are planted out of view
 *   - FOOTSTEPS: a trail of footsteps behind you, matching the ground
 */
public final class Paranoia {
    /**
     * All members are static; the private constructor keeps the class from being instantiated.
     */
    private Paranoia() {}

    /**
     * fakeSound picks one entry uniformly, so the order of entries has no effect.
     */
    private static final SoundEvent[] SPOOKS = {
            SoundEvents.WOODEN_DOOR_OPEN, SoundEvents.STONE_STEP, SoundEvents.GRAVEL_STEP,
            SoundEvents.CREEPER_PRIMED, SoundEvents.ENDERMAN_STARE, SoundEvents.ZOMBIE_AMBIENT,
            SoundEvents.CHEST_CLOSE, SoundEvents.ENDERMAN_AMBIENT, SoundEvents.IRON_DOOR_CLOSE,
            SoundEvents.CHEST_OPEN, SoundEvents.ITEM_PICKUP, SoundEvents.WOODEN_DOOR_CLOSE,
            SoundEvents.WOODEN_TRAPDOOR_OPEN, SoundEvents.GLASS_BREAK
    };

    /**
     * Reads the player's data attachment; set keeps it within 0..1000.
     */
    public static int get(ServerPlayer p) { return p.getData(BriteLin.PARANOIA); }

    public static void set(ServerPlayer p, int v) {
        // Clamping means 995 plus a delta of 20 stores 1000, and 3 minus 5 stores 0, so the
        // thresholds in tickPlayer never see values outside that range.
        p.setData(BriteLin.PARANOIA, Mth.clamp(v, 0, 1000));
    }

    /**
     * Goes through set, so every increment is clamped as well.
     */
    public static void add(ServerPlayer p, int v) { set(p, get(p) + v); }

    // Server-side scheduling of delayed packets (footsteps trail).
    private record Delayed(int at, Runnable task) {}
    /**
     * Each entry holds the server tick at or after which its task should run; runQueue drains due
     * entries.
     */
    private static final List<Delayed> QUEUE = new ArrayList<>();

    // The most recent structures planted for each player, checked for being looked at.
    private static final Map<UUID, List<BlockPos>> PLANTED = new HashMap<>();

    /**
     * Static state outlives a single server in the same process, so queued tasks, which capture
     * ServerPlayer objects, and planted spots are dropped here before another server can start.
     */
    public static void onServerStopped(ServerStoppedEvent event) {
        QUEUE.clear();
        PLANTED.clear();
    }

    /**
     * Due tasks are gathered during removeIf and run only afterwards, so a task that adds to QUEUE
     * never changes the list mid-iteration. Overdue entries (at < now) run too, in insertion
     * order.
     */
    private static void runQueue(MinecraftServer server) {
        if (QUEUE.isEmpty()) return;
        int now = server.getTickCount();
        List<Delayed> due = new ArrayList<>();
        QUEUE.removeIf(d -> {
            if (d.at() <= now) { due.add(d); return true; }
            return false;
        });
        for (Delayed d : due) d.task().run();
    }

    /**
     * The queue runs every tick, before the 20-tick gate, so footstep delays of 9 ticks land on
     * their exact ticks; player logic runs once a second, so a roll like nextInt(50) == 0 means
     * about one chance in 50 seconds.
     */
    public static void onServerTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        runQueue(server);
        if (server.getTickCount() % 20 != 0) return; // one-second cadence
        for (ServerPlayer p : server.getPlayerList().getPlayers()) {
            if (p.isSpectator()) continue;
            tickPlayer(server, p);
        }
    }

    /**
     * Steps run in a fixed order: companion check, level update, badges, spooks, watcher, world
     * events, then the planted-spot check. Rolls are independent, so several events can fire in
     * the same second. Watcher odds tighten with the level: the bound is 170 - 250/6 = 129 at 250,
     * 70 at 600, and it floors at 30 from 840 up.
     */
    private static void tickPlayer(MinecraftServer server, ServerPlayer p) {
        ServerLevel w = p.serverLevel();
        RandomSource r = p.getRandom();
        BlockPos pos = p.blockPosition();

        // Root badge for a player who has just joined.
        if (p.tickCount < 400) Badges.grant(p, "root");

        // Every 5 seconds, make sure the player has an own companion nearby.
        if (p.tickCount > 60 && server.getTickCount() % 100 == 0) {
            // Entity tickCount over 60 gives a three-second grace after the player entity is
            // created. Server tick % 100 matches every fifth one-second call. Only companions
            // owned by this player and within a 128-block inflated box count.
            boolean has = !w.getEntitiesOfClass(CompanionEntity.class,
                    p.getBoundingBox().inflate(128), c -> p.getUUID().equals(c.getOwnerId())).isEmpty();
            // A companion farther than that box is not found, so a new one can be spawned beside
            // the player.
            if (!has) spawnCompanion(p);
        }

        // Raw brightness runs 0..15. At 4 or below it counts as dark and at 10 or above as bright;
        // 5..9 changes nothing.
        int light = w.getMaxLocalRawBrightness(pos);
        boolean sky = w.canSeeSky(pos);
        // Unlike the ownership check above, any companion within 8 blocks counts here, whoever
        // owns it.
        boolean friendNear = !w.getEntitiesOfClass(CompanionEntity.class,
                p.getBoundingBox().inflate(8), c -> true).isEmpty();

        // --- paranoia level (one number driving everything) ---
        int delta = 0;
        // Worked example: a dark overworld cave below y 50 at night gives 2 + 1 + 1 = +4 per
        // second, so reaching 150 from zero takes about 38 seconds and reaching 1000 about 250
        // seconds.
        if (light <= 4) delta += 2;                                 // darkness
        if (!sky && p.getY() < 50) delta += 1;                      // underground
        if (w.isNight()) delta += 1;
        if (w.dimension() == Level.NETHER) delta += 1;
        // Bright light alone gives -3 per second, for example on a daylit surface.
        if (light >= 10) delta -= 3;
        if (friendNear) delta -= 1;
        // The positive terms sum to at most +5, so a sleeping player always loses at least 15 per
        // second.
        if (p.isSleeping()) delta -= 20;                            // sleeping = safe
        add(p, delta);
        // Read back after add so every threshold below sees the clamped value.
        int para = get(p);
        // These grants are repeated every second while the level stays at or above each threshold.
        if (para >= 200) Badges.grant(p, "uneasy");
        if (para >= 450) Badges.grant(p, "paranoid");
        if (para >= 800) Badges.grant(p, "losing_it");

        // --- spooks ---
        if (para >= 150 && r.nextInt(50) == 0) fakeSound(p);
        // Each gate below is a per-second chance once the level is reached; here it is about one
        // in 110.
        if (para >= 300 && r.nextInt(110) == 0) fakeChat(p);
        // Darkness lasts 120 ticks, that is six seconds, at amplifier 0, with the ambient and
        // visible flags both false.
        if (para >= 500 && r.nextInt(100) == 0)
            p.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 120, 0, false, false));
        // From 600 up, a torch snuff is tried about once per 70 seconds, and a heartbeat plays at
        // the player's position about once per 12 seconds.
        if (para >= 600 && r.nextInt(70) == 0) snuffTorch(p);
        if (para >= 600 && r.nextInt(12) == 0)
            sound(p, SoundEvents.WARDEN_HEARTBEAT, p.position(), 0.7f, 1.0f);

        // --- entities ---
        if (para >= 250 && r.nextInt(Math.max(30, 170 - para / 6)) == 0 && !hasWatcher(p))
            spawnWatcher(p);

        // --- hostile world events ---
        if (p.isSleeping()) {
            // While sleeping, only the window peeper can fire, at one in five per second from
            // level 100; the awake-only events are in the other branch.
            if (para >= 100 && r.nextInt(5) == 0) windowPeeper(p);
        } else {
            if (para >= 200 && r.nextInt(45) == 0) doorEvent(p);          // stops while you sleep
            // Audience odds scale with the level: 90 - 250/20 = 78 at 250. Since the level is
            // capped at 1000, the bound never drops below 40.
            if (para >= 250 && r.nextInt(Math.max(25, 90 - para / 20)) == 0) spawnAudience(p);
            // Planting is rarer (one in 150) and footsteps need level 400 (one in 80).
            if (para >= 350 && r.nextInt(150) == 0) plantBlocks(p);
            if (para >= 400 && r.nextInt(80) == 0) footsteps(p);
        }
        // Runs every second whether or not the player sleeps, so planted spots can be noticed at
        // any time.
        checkPlanted(p);
    }

    // -----------------------------------------------------------------------
    // Small spooks
    // -----------------------------------------------------------------------

    public static void sound(ServerPlayer p, SoundEvent s, net.minecraft.world.phys.Vec3 at, float vol, float pitch) {
        // The packet goes only to this player's connection, so nobody else hears it and nothing
        // changes in the world. The HOSTILE source ties its loudness to the client's
        // hostile-creatures volume.
        p.connection.send(new ClientboundSoundPacket(
                net.minecraft.core.registries.BuiltInRegistries.SOUND_EVENT.wrapAsHolder(s),
                SoundSource.HOSTILE, at.x, at.y, at.z, vol, pitch, p.getRandom().nextLong()));
    }

    private static void fakeSound(ServerPlayer p) {
        RandomSource r = p.getRandom();
        // Negating x and z of the view vector and zeroing y gives the horizontal direction behind
        // the player; when looking straight up or down, that horizontal part shrinks toward zero.
        net.minecraft.world.phys.Vec3 back = p.getViewVector(1f).multiply(-1, 0, -1).normalize();
        // The sound lands 3..7 blocks behind the player at foot height, scattered with a Gaussian
        // of standard deviation 2 on x and z.
        net.minecraft.world.phys.Vec3 at = p.position().add(back.scale(3 + r.nextInt(5)))
                .add(r.nextGaussian() * 2, 0, r.nextGaussian() * 2);
        // Volume is fixed at 0.8, and the pitch varies between 0.8 and 1.2 so repeats sound less
        // uniform.
        sound(p, SPOOKS[r.nextInt(SPOOKS.length)], at, 0.8f, 0.8f + r.nextFloat() * 0.4f);
        Badges.grant(p, "first_whisper");
    }

    private static void fakeChat(ServerPlayer p) {
        String me = p.getName().getString();
        // The list is rebuilt on each call because it embeds the player's name; the section-sign
        // codes colour lines yellow or white, in the style of join, leave and death messages.
        String[] msgs = {
                "\u00a7e???? joined the game", "<???> turn around", "<???> i can see your base",
                "<???> you left a torch on", "<???> don't look", "<???> hello " + me,
                "\u00a7f" + me + " was slain by ???", "\u00a7e" + me + " left the game"
        };
        // sendSystemMessage shows the line only to this player.
        p.sendSystemMessage(Component.literal(msgs[p.getRandom().nextInt(msgs.length)]));
        Badges.grant(p, "fake_chat");
    }

    /**
     * Makes up to 60 random samples in a 17x7x17 box (offsets -8..8, -3..3, -8..8), puts out the
     * first plain or wall torch found, and does nothing if none is hit.
     */
    private static void snuffTorch(ServerPlayer p) {
        ServerLevel w = p.serverLevel();
        RandomSource r = p.getRandom();
        BlockPos o = p.blockPosition();
        for (int i = 0; i < 60; i++) {
            BlockPos b = o.offset(r.nextInt(17) - 8, r.nextInt(7) - 3, r.nextInt(17) - 8);
            BlockState s = w.getBlockState(b);
            if (s.is(Blocks.TORCH) || s.is(Blocks.WALL_TORCH)) {
                // With the drop flag false, no torch item drops, so the torch simply disappears.
                w.destroyBlock(b, false);
                sound(p, SoundEvents.FIRE_EXTINGUISH, net.minecraft.world.phys.Vec3.atCenterOf(b), 1.0f, 1.0f);
                Badges.grant(p, "lights_out");
                return;
            }
        }
    }

    // -----------------------------------------------------------------------
    // The WATCHER entity
    // -----------------------------------------------------------------------

    public static boolean hasWatcher(ServerPlayer p) {
        // Only watchers in the player's own level, inside a box inflated by 110 blocks and aimed
        // at this UUID, are counted.
        return !p.serverLevel().getEntitiesOfClass(WatcherEntity.class,
                p.getBoundingBox().inflate(110),
                e -> p.getUUID().equals(e.getTargetPlayer())).isEmpty();
    }

    public static void spawnWatcher(ServerPlayer p) {
        ServerLevel w = p.serverLevel();
        RandomSource r = p.getRandom();
        for (int i = 0; i < 24; i++) {
            // The angle is the player's yaw plus 180 plus an offset in -100..99 degrees, so the
            // spot lies behind the player within roughly 100 degrees either side.
            double ang = Math.toRadians(p.getYRot() + 180 + (r.nextInt(200) - 100));
            // The distance is 18..31 blocks.
            double d = 18 + r.nextInt(14);
            // Minecraft yaw maps to direction (-sin, cos). For yaw 0 (facing +z) and a zero
            // offset, the angle is 180 degrees, giving x unchanged and z minus d, so the spot is
            // directly behind.
            int x = Mth.floor(p.getX() - Math.sin(ang) * d);
            int z = Mth.floor(p.getZ() + Math.cos(ang) * d);
            // The scan runs from six blocks above the player's feet down to six below and takes
            // the highest spot with a sturdy floor and three air blocks.
            for (int dy = 6; dy >= -6; dy--) {
                BlockPos b = new BlockPos(x, p.getBlockY() + dy, z);
                // An unloaded block ends this column only; the outer loop then tries another
                // angle.
                if (!w.isLoaded(b)) break;
                BlockPos below = b.below();
                if (w.getBlockState(below).isFaceSturdy(w, below, Direction.UP)
                        && w.isEmptyBlock(b) && w.isEmptyBlock(b.above()) && w.isEmptyBlock(b.above(2))) {
                    WatcherEntity e = BriteLin.WATCHER.get().create(w);
                    // If create yields null, the whole attempt ends rather than trying other
                    // spots.
                    if (e == null) return;
                    e.moveTo(b.getX() + 0.5, b.getY(), b.getZ() + 0.5, r.nextFloat() * 360f, 0);
                    // Setting the target is what lets hasWatcher find this entity and block
                    // further spawns.
                    e.setTargetPlayer(p.getUUID());
                    w.addFreshEntity(e);
                    return;
                }
            }
        }
    }

    // -----------------------------------------------------------------------
    // The friendly companion (the good end of the system)
    // -----------------------------------------------------------------------

    /** Spawn the smiley for one player, owned by them. */
    public static void spawnCompanion(ServerPlayer p) {
        ServerLevel w = p.serverLevel();
        // If create yields null, no companion spawns and the next five-second check tries again.
        CompanionEntity c = BriteLin.SMILEY.get().create(w);
        if (c == null) return;
        // The owner is set before addFreshEntity so the owner-filtered search in tickPlayer finds
        // it from then on.
        c.setOwner(p.getUUID());
        c.moveTo(p.getX(), p.getY(), p.getZ(), p.getYRot(), 0);
        c.placeNear(p);
        w.addFreshEntity(c);
    }

    // -----------------------------------------------------------------------
    // Hostile world events: doors, audience, block tampering, signs
    // -----------------------------------------------------------------------

    /** Air, or a replaceable block without fluid. */
    private static boolean isFree(ServerLevel w, BlockPos b) {
        BlockState s = w.getBlockState(b);
        // Replaceable blocks such as plants count as free, but water and waterlogged blocks are
        // rejected by the fluid check.
        return s.isAir() || (s.canBeReplaced() && s.getFluidState().isEmpty());
    }

    /** A free 3-high standing spot within `range` blocks above/below `y` at (x,z), or null. */
    private static BlockPos findStandSpot(ServerLevel w, int x, int y, int z, int range) {
        // With a range of 8, the scan checks 17 heights from the top down and returns the highest
        // match. Any unloaded position aborts the whole search with null.
        for (int dy = range; dy >= -range; dy--) {
            BlockPos b = new BlockPos(x, y + dy, z);
            if (!w.isLoaded(b)) return null;
            BlockPos below = b.below();
            if (w.getBlockState(below).isFaceSturdy(w, below, Direction.UP)
                    && isFree(w, b) && isFree(w, b.above()) && isFree(w, b.above(2)))
                return b;
        }
        return null;
    }

    /** True while this player is still in the game; queued tasks may run after logout. */
    private static boolean isOnline(ServerPlayer p) {
        MinecraftServer server = p.getServer();
        // Compares by identity: after a rejoin the player list holds a different object with the
        // same UUID, so a captured old object reads as offline.
        return server != null && server.getPlayerList().getPlayer(p.getUUID()) == p;
    }

    private static boolean isGlass(BlockState s) {
        if (s.isAir()) return false;
        // Any block whose registry id path contains "glass" counts, which covers plain, stained
        // and tinted glass and panes.
        return net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(s.getBlock())
                .getPath().contains("glass");
    }

    /** Staring entities aimed at this player, either peepers or audience. */
    public static int countStarers(ServerPlayer p, boolean peepers) {
        // The peeper flag splits starers into two pools, so window peepers and the audience are
        // capped separately.
        return p.serverLevel().getEntitiesOfClass(StarerEntity.class, p.getBoundingBox().inflate(100),
                e -> p.getUUID().equals(e.getTargetPlayer()) && e.isPeeper() == peepers).size();
    }

    /** A figure standing just outside a nearby window. */
    public static void windowPeeper(ServerPlayer p) {
        if (countStarers(p, true) > 0) return; // one window watcher at a time
        ServerLevel w = p.serverLevel();
        RandomSource r = p.getRandom();
        BlockPos o = p.blockPosition();
        net.minecraft.world.phys.Vec3 pp = p.position();
        List<BlockPos> stands = new ArrayList<>();
        // Scans 13 x 5 x 13 = 845 positions, from one block below the player's feet to three
        // above.
        for (int dx = -6; dx <= 6; dx++)
            for (int dy = -1; dy <= 3; dy++)
                for (int dz = -6; dz <= 6; dz++) {
                    BlockPos g = o.offset(dx, dy, dz);
                    if (!isGlass(w.getBlockState(g))) continue;
                    for (Direction d : Direction.Plane.HORIZONTAL) {
                        BlockPos inside = g.relative(d.getOpposite());
                        BlockPos outside = g.relative(d);
                        // The outside side must be farther from you than the
                        // inside one.
                        if (net.minecraft.world.phys.Vec3.atCenterOf(outside)
                                .distanceToSqr(pp) <= net.minecraft.world.phys.Vec3.atCenterOf(inside)
                                .distanceToSqr(pp)) continue;
                        // The cell right outside the glass must be air, or this side is skipped.
                        if (!w.isEmptyBlock(outside)) continue;
                        // The first valid stand within three blocks down ends the search for this
                        // side, whether or not its height then passes.
                        for (int k = 0; k <= 3; k++) { // find ground outside
                            BlockPos stand = outside.below(k);
                            BlockPos floor = stand.below();
                            if (w.isEmptyBlock(stand) && w.isEmptyBlock(stand.above())
                                    && w.isEmptyBlock(stand.above(2))
                                    && w.getBlockState(floor).isFaceSturdy(w, floor, Direction.UP)) {
                                // A value of 0..2 puts the glass at the feet, body or head of a
                                // three-tall figure. For glass at y 65, a stand at 64 gives 1 and
                                // passes, while a stand at 62 gives 3 and is dropped.
                                int heightOfGlass = g.getY() - stand.getY();
                                if (heightOfGlass >= 0 && heightOfGlass <= 2) stands.add(stand);
                                break;
                            }
                        }
                    }
                }
        if (stands.isEmpty()) return;
        // A stand reached from several glass blocks or sides appears several times in the list,
        // which raises its chance of being picked.
        BlockPos stand = stands.get(r.nextInt(stands.size()));
        StarerEntity e = BriteLin.STARER.get().create(w);
        if (e == null) return;
        e.moveTo(stand.getX() + 0.5, stand.getY(), stand.getZ() + 0.5, 0, 0);
        e.setTargetPlayer(p.getUUID());
        e.setPeeper(true);
        w.addFreshEntity(e);
    }

    /** One figure standing off to the side, out of sight, watching. */
    public static void spawnAudience(ServerPlayer p) {
        // The cap is 1 + level/300: one figure at 250, two from 300, three from 600, and four from
        // 900 up to the maximum of 1000.
        if (countStarers(p, false) >= 1 + get(p) / 300) return;
        ServerLevel w = p.serverLevel();
        RandomSource r = p.getRandom();
        net.minecraft.world.phys.Vec3 look = p.getViewVector(1f).normalize();
        for (int i = 0; i < 30; i++) {
            // The offsets 60..299 from the yaw skip the 120-degree arc in front of the player; the
            // distance is 26..45 blocks.
            double ang = Math.toRadians(p.getYRot() + 60 + r.nextInt(240));
            double d = 26 + r.nextInt(20);
            int x = Mth.floor(p.getX() - Math.sin(ang) * d);
            int z = Mth.floor(p.getZ() + Math.cos(ang) * d);
            BlockPos b = findStandSpot(w, x, p.getBlockY(), z, 8);
            if (b == null) continue;
            // Only spawn outside the player's view cone.
            net.minecraft.world.phys.Vec3 to = net.minecraft.world.phys.Vec3.atCenterOf(b.above())
                    .subtract(p.getEyePosition()).normalize();
            // A dot above 0.5 means the head block lies within 60 degrees of the full 3D look
            // direction, so the spot is skipped.
            if (look.dot(to) > 0.5) continue;
            StarerEntity e = BriteLin.STARER.get().create(w);
            if (e == null) return;
            e.moveTo(b.getX() + 0.5, b.getY(), b.getZ() + 0.5, r.nextFloat() * 360f, 0);
            e.setTargetPlayer(p.getUUID());
            e.setPeeper(false);
            w.addFreshEntity(e);
            return;
        }
    }

    /**
     * Each row fills the four lines of a sign's front text in order.
     */
    private static final String[][] SIGNS = {
            {"", "I SEE YOU", "", ""},
            {"don't", "look", "behind you", ""},
            {"", "he is", "behind you", ""},
            {"sleep", "tight", "", ""},
            {"you left", "a torch on", "", ""},
            {"", "turn around", "", ""},
    };

    /** Builds an ominous structure or sign near the player, out of view. */
    public static void plantBlocks(ServerPlayer p) {
        ServerLevel w = p.serverLevel();
        RandomSource r = p.getRandom();
        net.minecraft.world.phys.Vec3 look = p.getViewVector(1f).normalize();
        for (int i = 0; i < 30; i++) {
            // The offsets 70..289 skip the 140-degree arc in front; the distance is 9..20 blocks
            // and the vertical search spans six blocks either way.
            double ang = Math.toRadians(p.getYRot() + 70 + r.nextInt(220));
            double d = 9 + r.nextInt(12);
            int x = Mth.floor(p.getX() - Math.sin(ang) * d);
            int z = Mth.floor(p.getZ() + Math.cos(ang) * d);
            BlockPos b = findStandSpot(w, x, p.getBlockY(), z, 6);
            if (b == null) continue;
            net.minecraft.world.phys.Vec3 to = net.minecraft.world.phys.Vec3.atCenterOf(b)
                    .subtract(p.getEyePosition()).normalize();
            if (look.dot(to) > 0.5) continue; // never in your face
            // Yaw from the spot toward the player, so pumpkins and signs face them.
            double dx = p.getX() - (b.getX() + 0.5), dz = p.getZ() - (b.getZ() + 0.5);
            // Uses the same yaw convention as entities. If the player is straight along +z from
            // the spot (dx 0, dz > 0), atan2 gives 0 degrees, which faces south toward them.
            float yawToPlayer = (float) (Mth.atan2(-dx, dz) * (180.0 / Math.PI));
            if (build(w, r, b, yawToPlayer, p)) {
                // Only the six newest spots per player are kept, and the oldest are dropped first.
                // Entries leave the map only when the server stops.
                List<BlockPos> list = PLANTED.computeIfAbsent(p.getUUID(), k -> new ArrayList<>());
                list.add(b.immutable());
                while (list.size() > 6) list.remove(0);
                return;
            }
        }
    }

    /** Returns false if the spot isn't free. */
    private static boolean build(ServerLevel w, RandomSource r, BlockPos b, float yawToPlayer, ServerPlayer p) {
        // Each of the three variants has equal odds. Each checks every cell before placing
        // anything, so a failed check leaves no partial build. Flag 3 updates neighbours and sends
        // the change to clients.
        switch (r.nextInt(3)) {
            case 0 -> { // blackstone pillar
                // The pillar is 3 or 4 blocks tall; findStandSpot guarantees only three free
                // cells, so the fourth is checked here.
                int h = 3 + r.nextInt(2);
                for (int i = 0; i < h; i++) if (!isFree(w, b.above(i))) return false;
                for (int i = 0; i < h; i++)
                    w.setBlock(b.above(i), Blocks.POLISHED_BLACKSTONE.defaultBlockState(), 3);
            }
            case 1 -> { // totem: fence column with a carved pumpkin facing you
                for (int i = 0; i < 3; i++) if (!isFree(w, b.above(i))) return false;
                w.setBlock(b, Blocks.OAK_FENCE.defaultBlockState(), 3);
                w.setBlock(b.above(), Blocks.OAK_FENCE.defaultBlockState(), 3);
                w.setBlock(b.above(2), Blocks.CARVED_PUMPKIN.defaultBlockState()
                        .setValue(net.minecraft.world.level.block.state.properties.BlockStateProperties.HORIZONTAL_FACING,
                                Direction.fromYRot(yawToPlayer)), 3);
            }
            default -> { // sign
                if (!isFree(w, b)) return false;
                // Standing signs use 16 rotations of 22.5 degrees each. For example, a yaw of -90
                // rounds to -4, and floorMod gives 12.
                int rot = Math.floorMod(Math.round(yawToPlayer / 22.5f), 16);
                w.setBlock(b, Blocks.OAK_SIGN.defaultBlockState()
                        .setValue(net.minecraft.world.level.block.state.properties.BlockStateProperties.ROTATION_16, rot), 3);
                String[] lines = SIGNS[r.nextInt(SIGNS.length)];
                // The text is written only if a sign block entity exists at the spot after
                // placement; true targets the front side.
                if (w.getBlockEntity(b) instanceof net.minecraft.world.level.block.entity.SignBlockEntity sign) {
                    sign.updateText(t -> {
                        net.minecraft.world.level.block.entity.SignText out = t;
                        for (int i = 0; i < lines.length && i < 4; i++)
                            out = out.setMessage(i, Component.literal(lines[i]));
                        return out;
                    }, true);
                }
            }
        }
        return true;
    }

    /** Grants a badge and forgets a planted spot once the player looks at it up close. */
    private static void checkPlanted(ServerPlayer p) {
        // A spot counts as seen when the middle of the block above it is within 9 blocks of the
        // eye and within about 57 degrees of the look direction (dot of at least 0.55). Spots not
        // seen stay until newer plants push them out. Whether the block is still there is not
        // checked.
        List<BlockPos> list = PLANTED.get(p.getUUID());
        if (list == null || list.isEmpty()) return;
        net.minecraft.world.phys.Vec3 look = p.getViewVector(1f).normalize();
        net.minecraft.world.phys.Vec3 eye = p.getEyePosition();
        list.removeIf(b -> {
            net.minecraft.world.phys.Vec3 c = net.minecraft.world.phys.Vec3.atCenterOf(b.above());
            if (c.distanceTo(eye) > 9) return false;
            if (look.dot(c.subtract(eye).normalize()) < 0.55) return false;
            Badges.grant(p, "not_mine");
            return true;
        });
    }

    /** A nearby wooden door swings, unbidden. */
    public static void doorEvent(ServerPlayer p) {
        ServerLevel w = p.serverLevel();
        RandomSource r = p.getRandom();
        BlockPos o = p.blockPosition();
        net.minecraft.world.phys.Vec3 look = p.getViewVector(1f).normalize();
        net.minecraft.world.phys.Vec3 eye = p.getEyePosition();
        // Makes up to 120 random samples in a 25 x 9 x 25 box and toggles the first matching door;
        // unloaded samples are skipped.
        for (int i = 0; i < 120; i++) {
            BlockPos b = o.offset(r.nextInt(25) - 12, r.nextInt(9) - 4, r.nextInt(25) - 12);
            if (!w.isLoaded(b)) continue;
            BlockState s = w.getBlockState(b);
            // Only the lower half of wooden doors, at least 3 blocks away and
            // outside the player's view cone.
            if (!(s.getBlock() instanceof net.minecraft.world.level.block.DoorBlock)) continue;
            // The tag check leaves out iron doors even though they are door blocks.
            if (!s.is(net.minecraft.tags.BlockTags.WOODEN_DOORS)) continue;
            // Only lower halves are matched, so each door is picked through one half.
            if (s.getValue(net.minecraft.world.level.block.DoorBlock.HALF) != DoubleBlockHalf.LOWER) continue;
            net.minecraft.world.phys.Vec3 to = net.minecraft.world.phys.Vec3.atCenterOf(b).subtract(eye);
            // Doors closer than three blocks are skipped, as are those within about 66 degrees of
            // the look direction (dot above 0.4).
            if (to.length() < 3) continue;
            if (look.dot(to.normalize()) > 0.4) continue;
            net.minecraft.world.level.block.DoorBlock door = (net.minecraft.world.level.block.DoorBlock) s.getBlock();
            boolean open = s.getValue(net.minecraft.world.level.block.DoorBlock.OPEN);
            // Unlike the packet-only sounds, this changes the door in the world, so other players
            // can see it too.
            door.setOpen(null, w, s, b, !open);
            Badges.grant(p, "ajar");
            return;
        }
    }

    /** Footsteps trail behind the player as if someone followed them. */
    public static void footsteps(ServerPlayer p) {
        ServerLevel w = p.serverLevel();
        RandomSource r = p.getRandom();
        MinecraftServer server = p.getServer();
        if (server == null) return;
        BlockState under = w.getBlockState(p.blockPosition().below());
        SoundType type = under.getSoundType();
        // The step sound matches the block under the player, and falls back to grass when that
        // block is air, such as mid-jump.
        SoundEvent step = under.isAir() ? SoundEvents.GRASS_STEP : type.getStepSound();
        // The direction behind is fixed now, but each task reads the player's position when it
        // runs, so the trail keeps up with movement.
        net.minecraft.world.phys.Vec3 back = p.getViewVector(1f).multiply(-1, 0, -1).normalize();
        int now = server.getTickCount();
        // Six steps, 9 ticks apart (0 to 45 ticks), at distances 9.0, 7.9, 6.8, 5.7, 4.6 and 3.5
        // blocks, so the steps seem to draw closer.
        for (int i = 0; i < 6; i++) {
            final int k = i;
            final double dist = 9.0 - k * 1.1;
            final float pitch = 0.85f + r.nextFloat() * 0.2f;
            QUEUE.add(new Delayed(now + k * 9, () -> {
                if (!isOnline(p)) return; // don't queue up and replay after logout/rejoin
                sound(p, step, p.position().add(back.scale(dist)), 0.8f, pitch);
            }));
        }
        Badges.grant(p, "following");
    }

}
