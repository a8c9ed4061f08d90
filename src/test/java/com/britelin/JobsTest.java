/*
 * Runs the whole host once per call of run. The control lines, chat commands with a leading slash
 * and host controls such as tick, sleep, setblock, tp and list, go to Main.run as one input
 * stream, and all printed output comes back as text for filtering by tag. JUnit gives each test a
 * fresh world folder, but calls of run within one test reuse it, so a second run loads what the
 * first saved. The latest run's server stays in a field for direct command and advancement checks.
 */
package com.britelin;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job of the mod, started as its users start it: control lines into the host's Main. */
class JobsTest {
    @TempDir
    Path world;
    MinecraftServer server;

    String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        server = Main.run(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)),
                new PrintStream(out, true, StandardCharsets.UTF_8), world, 1);
        return out.toString(StandardCharsets.UTF_8);
    }

    static List<String> lines(String out, String prefix) {
        return out.lines().filter(l -> l.startsWith(prefix)).toList();
    }

    /** The paranoia of each [player] line, in order. */
    static List<Integer> paranoia(String out) {
        // Everything up to britelin:paranoia= is cut off, so the number must end the line; a
        // [player] line without it stays whole, and parseInt throws.
        return lines(out, "[player]").stream().map(l -> Integer.parseInt(l.replaceAll(".*britelin:paranoia=", ""))).toList();
    }

    /** Distance in the x-z plane from the player's start (0.5, 0.5) to the "at x y z" of a line. */
    static double flatDistance(String line) {
        Matcher m = Pattern.compile(" at (\\S+) (\\S+) (\\S+)").matcher(line);
        assertTrue(m.find(), line);
        // Groups 1 and 3 are x and z, and y is ignored; for "at 4.5 64.0 0.5" this gives hypot(4,
        // 0) = 4.0.
        return Math.hypot(Double.parseDouble(m.group(1)) - 0.5, Double.parseDouble(m.group(3)) - 0.5);
    }

    @Test
    void loadConstructsTheModAndItsClientSubscriber() throws Exception {
        String out = run("/britelin friend");
        // The mod class must print before its client subscriber, and the friend command must spawn
        // exactly one companion, as entity #2.
        assertTrue(out.startsWith("[mod] britelin com.britelin.BriteLin\n[mod] britelin com.britelin.client.ClientEvents\n"), out);
        assertEquals(1, lines(out, "[spawn] #2 britelin:smiley").size(), out);
    }

    @Test
    void paranoiaCommandSetsInRangeAndNeedsAPlayer() throws Exception {
        // 1001 is over the upper bound of 1000, so only 700 takes effect and shows as the single
        // [player] value.
        String out = run("/britelin paranoia 1001", "/britelin paranoia 700", "list");
        assertTrue(out.contains("[error] Integer must not be more than 1000, found 1001"), out);
        assertTrue(out.contains("[chat] Paranoia set."), out);
        assertEquals(List.of(700), paranoia(out));
        // Run straight through server.commands with null as the source's second argument, the
        // command must fail with 4 and with 0 as the last argument alike.
        assertThrows(CommandSyntaxException.class,
                () -> server.commands.execute("britelin paranoia 5", new CommandSourceStack(server, null, 4)));
        assertThrows(CommandSyntaxException.class,
                () -> server.commands.execute("britelin paranoia 5", new CommandSourceStack(server, null, 0)));
    }

    @Test
    void watcherAppearsBehindOnTheGround() throws Exception {
        String spawn = lines(run("/britelin paranoia 450", "/britelin watcher"), "[spawn]").get(0);
        assertTrue(spawn.matches("\\[spawn] #2 britelin:watcher at \\S+ 64\\.0 \\S+"), spawn);
        assertTrue(flatDistance(spawn) >= 17.5 && flatDistance(spawn) <= 32, spawn);
    }

    @Test
    void peeperStandsOutsideTheGlassOneAtATime() throws Exception {
        assertEquals(List.of(), lines(run("sleep", "/britelin peeper"), "[spawn]"));
        // The first run has no glass and spawns nothing. This run adds glass at x 3 and calls
        // peeper twice, yet only one starer appears, at x 4.5, just past the glass from a player
        // at x 0.5.
        String out = run("setblock 3 65 0 minecraft:glass", "sleep", "/britelin peeper", "/britelin peeper", "list");
        assertEquals(List.of("[spawn] #2 britelin:starer at 4.5 64.0 0.5"), lines(out, "[spawn]"));
        assertTrue(out.contains("Peeper=true"), out);
    }

    @Test
    void audienceStandsFarOutOfViewUpToItsCap() throws Exception {
        List<String> spawns = lines(run("/britelin paranoia 300", "/britelin audience", "/britelin audience",
                "/britelin audience"), "[spawn]");
        // Three calls give only two spawns, each 25 to 46.5 blocks away in the flat plane.
        assertEquals(2, spawns.size(), spawns.toString());
        for (String s : spawns) assertTrue(flatDistance(s) >= 25 && flatDistance(s) <= 46.5, s);
    }

    @Test
    void stepsCloseInBehindThePlayer() throws Exception {
        List<String> steps = lines(run("/britelin steps", "tick 60"), "[sound] minecraft:block.stone.step");
        assertEquals(6, steps.size());
        // Six steps come in 60 ticks; the first is at z -8.5 and the sixth at z -3.0, 5.5 blocks
        // closer.
        assertTrue(steps.get(0).contains(" at 0.5 64.0 -8.5 ") && steps.get(5).contains(" at 0.5 64.0 -3.0 "), steps.toString());
    }

    /** Per second: dark +2, underground +1, night +1, bright -3, companion near -1, asleep -20; kept in 0..1000. */
    @Test
    void paranoiaMovesByTheEngineRulesAndGrantsThresholdBadges() throws Exception {
        String out = run("/britelin friend", "/britelin paranoia 100", "tick 20", "list", "sleep", "tick 20", "list",
                "wake", "/britelin paranoia 2", "tick 20", "list",
                "setblock 0 40 0 minecraft:air", "setblock 0 41 0 minecraft:air", "tp 0.5 40 0.5", "time night",
                "/britelin paranoia 199", "tick 20", "list", "/britelin paranoia 449", "tick 20",
                "/britelin paranoia 799", "tick 20", "/britelin paranoia 1000", "tick 20", "list");
        // Traced by the rules above: 100 in the light beside the companion loses 3 + 1, giving 96,
        // and asleep loses 20 + 3 + 1 more, giving 72. Then 2 minus 4 is clamped to 0. Underground
        // and dark at night, 199 ends at 202, and the final 1000 stays clamped at 1000.
        assertEquals(List.of(96, 72, 0, 202, 1000), paranoia(out));
        for (String badge : List.of("root", "uneasy", "paranoid", "losing_it"))
            assertEquals(1, lines(out, "[advancement]").stream().filter(l -> l.endsWith("(britelin:" + badge + ")")).count(), badge);
    }

    @Test
    void engineSpooksAtNightAndSendsAWatcher() throws Exception {
        String out = run("/britelin paranoia 1000", "time night", "tick 3000");
        for (String spook : List.of("(britelin:first_whisper)", "(britelin:fake_chat)", "[effect] minecraft:darkness 120 on Player",
                "[sound] minecraft:entity.warden.heartbeat", "britelin:watcher at"))
            assertTrue(out.contains(spook), spook);
    }

    @Test
    void plantedTotemFacesThePlayerAndIsNoticedOnce() throws Exception {
        String out = run("/britelin plant", "tp -5.5 64 -1.5 180 20", "tick 40");
        // Two fences and a carved pumpkin are stacked at x -6, z -9. Facing south turns the
        // pumpkin toward larger z, where the player stands at z -1.5, and not_mine must come
        // exactly once.
        assertEquals(List.of("[block] -6 64 -9 minecraft:oak_fence", "[block] -6 65 -9 minecraft:oak_fence",
                "[block] -6 66 -9 minecraft:carved_pumpkin[facing=south]"), lines(out, "[block]"));
        assertEquals(1, lines(out, "[advancement]").stream().filter(l -> l.endsWith("(britelin:not_mine)")).count());
    }

    @Test
    void doorEventFlipsOnlyFarWoodenDoorsOutOfView() throws Exception {
        List<String> in = new java.util.ArrayList<>(List.of("setblock 0 64 -5 minecraft:oak_door", "setblock 1 64 1 minecraft:oak_door",
                "tp 0.5 64 0.5 180 0"));
        // Five doors stand in a row at z 6, from x -8 to 8 in steps of 4, each set as a lower and
        // an upper half; the one at x 0 is iron.
        for (int x = -8; x <= 8; x += 4) {
            in.add("setblock " + x + " 64 6 minecraft:" + (x == 0 ? "iron" : "oak") + "_door[half=lower]");
            in.add("setblock " + x + " 65 6 minecraft:" + (x == 0 ? "iron" : "oak") + "_door[half=upper]");
        }
        for (int i = 0; i < 40; i++) in.add("/britelin door");
        String out = run(in.toArray(String[]::new));
        // The first 12 [block] lines are taken as setup placements. Every later line must be an
        // oak door half at z 6 with x other than 0, so the nearer doors and the iron one never
        // flip; 40 calls give room for at least one flip.
        List<String> flips = lines(out, "[block]").subList(12, lines(out, "[block]").size());
        assertFalse(flips.isEmpty(), out);
        for (String f : flips) assertTrue(f.matches("\\[block] -?\\d 6[45] 6 minecraft:oak_door.*") && !f.startsWith("[block] 0 "), f);
        assertTrue(out.contains("[sound] minecraft:block.wooden_door.open") && out.contains("(britelin:ajar)"), out);
    }

    @Test
    void torchIsSnuffedInTheDark() throws Exception {
        String out = run("setblock 6 64 6 minecraft:torch", "setblock -6 64 6 minecraft:torch", "setblock 6 64 -6 minecraft:torch",
                "setblock -6 64 -6 minecraft:torch", "/britelin paranoia 1000", "time night", "tick 12000");
        // (?s) lets .* cross lines, and a corner torch must turn to air with the extinguish sound
        // on the very next line.
        assertTrue(out.matches("(?s).*\\[block] -?6 64 -?6 minecraft:air\n\\[sound] minecraft:block.fire.extinguish.*"), out);
        assertTrue(out.contains("(britelin:lights_out)"));
    }

    /** Holds 10 blocks off at 400..599, freezes while watched, strikes at 600+ when not watched. */
    @Test
    void watcherHoldsFreezesAndStrikes() throws Exception {
        String out = run("/britelin paranoia 599", "/britelin watcher", "tick 400", "list", "look 2", "tick 80", "list",
                "/britelin paranoia 700", "tp 0.5 64 0.5 0 90", "tick 300", "list");
        List<String> watcher = lines(out, "[entity] #2");
        assertEquals(2, watcher.size(), out);
        // After 400 ticks at 599 the watcher is 9.9 blocks off, and after 80 ticks of being looked
        // at its line is unchanged. At 700, with the player looking straight down, it strikes for
        // 6.0 and is discarded, so the third list shows no watcher and paranoia 740.
        assertTrue(watcher.get(0).contains("dist 9.9 ") && watcher.get(1).equals(watcher.get(0)), out);
        assertTrue(out.contains("(britelin:its_real)") && out.contains("[hurt] Player 6.0 minecraft:mob_attack")
                && out.contains("(britelin:caught)") && out.contains("[remove] #2 britelin:watcher discarded"), out);
        assertEquals(740, paranoia(out).get(2));
    }

    @Test
    void watcherVanishesOnAHitAndDiesOnlyToKill() throws Exception {
        String out = run("/britelin paranoia 300", "/britelin watcher", "/britelin watcher", "attack 2", "list", "kill 3");
        assertTrue(out.contains("(britelin:swing)") && out.contains("[remove] #2 britelin:watcher discarded"), out);
        // Paranoia reads 350 right after the hit on #2, up from 300; #3 is hurt by kill and only
        // then removed as killed.
        assertEquals(List.of(350), paranoia(out));
        assertTrue(out.contains("[hurt] #3 britelin:watcher") && out.contains("[remove] #3 britelin:watcher killed"), out);
    }

    @Test
    void companionFollowsFeedsIsPattedAndLiesDown() throws Exception {
        String out = run("/britelin friend", "tp 40 64 0", "tick 20", "list", "food 10", "tick 700", "use 2", "use 2",
                "sleep", "tick 120", "list", "wake", "tick 1", "list");
        List<String> c = lines(out, "[entity] #2 britelin:smiley");
        // Twenty ticks after the player jumps to x 40, the companion is over 36 blocks from the
        // start, and its save carries the :) name and an owner.
        assertTrue(flatDistance(c.get(0)) > 36 && c.get(0).contains("saved{CustomName=:),Owner="), out);
        // An item spawn, the heart 3 particles and new_friend must appear in that order; the two
        // uses then give exactly one heart 4 line.
        assertTrue(out.matches("(?s).*\\[spawn] #\\d+ minecraft:item at .*\\[particles] minecraft:heart 3.*\\(britelin:new_friend\\).*"), out);
        assertEquals(1, lines(out, "[particles] minecraft:heart 4").size(), out);
        assertTrue(c.get(1).endsWith("LYING=true}") && c.get(2).endsWith("LYING=false}") && out.contains("(britelin:sleep_tight)"), out);
    }

    @Test
    void peeperIsNoticedAwakeThenLeaves() throws Exception {
        String out = run("setblock 3 65 0 minecraft:glass", "sleep", "/britelin peeper", "wake", "look 2", "tick 20", "list", "tick 120");
        assertTrue(out.contains("(britelin:peeping_tom)") && out.contains("[remove] #2 britelin:starer discarded"), out);
        assertEquals(List.of(37), paranoia(out));
    }

    @Test
    void audienceIsNoticedThenHitAway() throws Exception {
        String out = run("/britelin paranoia 300", "/britelin audience", "look 2", "tick 1", "list", "attack 2", "list");
        assertTrue(out.contains("(britelin:audience)") && out.contains("[particles] minecraft:large_smoke 20"), out);
        // No tick runs between the two lists, so the hit alone moves paranoia from 315 to 335.
        assertEquals(List.of(315, 335), paranoia(out));
        assertTrue(out.contains("[remove] #2 britelin:starer discarded"), out);
    }

    @Test
    void companionLeftInTheOldDimensionIsRemovedAndANewOneComes() throws Exception {
        String out = run("/britelin friend", "portal", "tick 100");
        // The companion's discard must be printed on the line right after the dimension change,
        // and one new companion, #3, spawns within 100 ticks.
        assertTrue(out.contains("[dimension] Player minecraft:overworld -> minecraft:the_nether\n[remove] #2 britelin:smiley discarded"), out);
        assertEquals(1, lines(out, "[spawn] #3 britelin:smiley").size(), out);
    }

    @Test
    void paranoiaEntitiesAndBadgesSurviveARestart() throws Exception {
        String first = run("/britelin paranoia 450", "/britelin friend", "/britelin watcher", "setblock 3 65 0 minecraft:glass",
                "sleep", "/britelin peeper", "tick 20", "list");
        String second = run("list", "tick 20");
        assertEquals(paranoia(first), paranoia(second));
        // Only the saved{...} part is compared, cut at its first closing brace, so the rest of
        // each entity line is ignored across the restart.
        assertEquals(lines(first, "[entity]").stream().map(l -> l.replaceAll(".*(saved\\{[^}]*}).*", "$1")).toList(),
                lines(second, "[entity]").stream().map(l -> l.replaceAll(".*(saved\\{[^}]*}).*", "$1")).toList());
        // The second run prints no advancement, so badges earned before the restart are not
        // granted again.
        assertTrue(second.contains("Peeper=true") && lines(second, "[advancement]").isEmpty(), second);
    }

    @Test
    void stoppedServerLeavesNoStepsOrPlantedSpots() throws Exception {
        run("/britelin steps", "/britelin plant");
        // This run starts from the first run's save. At the spot and view that set off not_mine in
        // the planting test, no steps or not_mine follow.
        String next = run("tp -5.5 64 -1.5 180 20", "tick 60");
        assertEquals(List.of(), lines(next, "[sound] minecraft:block.stone.step"));
        assertFalse(next.contains("not_mine"), next);
    }

    @Test
    void everyGrantedBadgeExistsWithTheTriggerCriterion() throws Exception {
        // With no lines the input is empty, yet server is set, so its advancements can be read
        // below.
        run();
        for (String id : List.of("root", "uneasy", "paranoid", "losing_it", "first_whisper", "fake_chat", "lights_out",
                "dont_blink", "its_real", "eye_contact", "caught", "swing", "peeping_tom", "audience", "not_mine", "ajar",
                "following", "sleep_tight", "new_friend", "head_pat"))
            assertEquals(java.util.Set.of("trigger"),
                    server.getAdvancements().get(net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("britelin", id)).criteria(), id);
    }

    @Test
    void entitiesRenderWithTexturesGlowAndTheWatchersEye() throws Exception {
        String out = run("/britelin paranoia 450", "/britelin watcher", "/britelin friend", "setblock 3 65 0 minecraft:glass",
                "sleep", "/britelin peeper", "render", "tick 120", "render");
        List<String> render = lines(out, "[render]");
        assertFalse(out.contains("missing texture"), out);
        // Render lines are in print order, and heights follow the models. The watcher's 41.6 px
        // make 2.6 blocks, and the companion's six boxes give 36 quads: 31 px standing (1.9 as
        // printed) and 8 px, or 0.5, once it lies by the sleeper.
        assertTrue(render.get(0).matches("\\[render] #2 britelin:watcher entity_cutout_no_cull \\S+/watcher.png \\d+ quads height 2.6")
                && render.get(1).endsWith("entity_translucent_emissive britelin:textures/entity/watcher_eye.png 1 quads height 0.4"), out);
        assertTrue(render.get(2).endsWith("smiley.png 36 quads height 1.9") && render.get(3).contains(" eyes britelin:textures/entity/smiley_glow.png"), out);
        assertTrue(render.get(5).contains(" eyes britelin:textures/entity/starer_glow.png") && render.get(8).endsWith("smiley.png 36 quads height 0.5"), out);
    }

    @Test
    void savedEntitiesWithoutTargetOrOwnerLeaveOrStand() throws Exception {
        String mob = "{'uuid':'0-0-0-0-%d','pos':'%d 64 9 0 0','data':{},'type':'britelin:%s'}";
        // In this hand-written save, single quotes become double quotes. The watcher (#1, x 5),
        // starer (#2, x 1) and companion (#3, x 3) sit at y 64, z 9 with empty data, so none has a
        // target or owner.
        java.nio.file.Files.writeString(world.resolve("level.json"), ("{'minecraft:overworld':{'blocks':{},'signs':{},'entities':["
                + String.format(mob, 1, 5, "watcher") + "," + String.format(mob, 2, 1, "starer") + ","
                + String.format(mob, 3, 3, "smiley") + "]}}").replace('\'', '"'));
        String out = run("tick 40", "list");
        // Within 40 ticks the watcher and then the starer are discarded, while the companion is
        // still listed at its saved spot.
        assertTrue(out.contains("[remove] #1 britelin:watcher discarded\n[remove] #2 britelin:starer discarded"), out);
        assertTrue(out.contains("[entity] #3 britelin:smiley at 3.0 64.0 9.0 "), out);
    }
}
