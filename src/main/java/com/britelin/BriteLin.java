/*
 * Mod entry point that registers three entity types and a per-player integer attachment, then
 * wires event listeners and operator commands. The deferred registers are attached to the mod bus
 * in the constructor, so their entries resolve only once registration runs. Attribute creation
 * listens on the mod bus, while ticking, shutdown, dimension-change and command listeners go on
 * the game bus. The tick, shutdown and command handlers delegate to Paranoia's static methods. The
 * dimension-change handler removes the player's companions from the level they left.
 */
package com.britelin;

import com.britelin.entity.CompanionEntity;
import com.britelin.entity.StarerEntity;
import com.britelin.entity.WatcherEntity;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@Mod(BriteLin.ID)
public class BriteLin {
    /**
     * Namespace for every entry registered here; Badges builds advancement ids from the same
     * literal "britelin", so the two must stay in sync.
     */
    public static final String ID = "britelin";

    /**
     * Holders created from this register stay unbound until the register is attached to the mod
     * bus in the constructor, so calling get() earlier fails.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, ID);
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, ID);

    // ====== Entities ======
    public static final DeferredHolder<EntityType<?>, EntityType<WatcherEntity>> WATCHER =
            ENTITIES.register("watcher", () -> EntityType.Builder.of(WatcherEntity::new, MobCategory.MONSTER)
                    .sized(0.6f, 2.6f).clientTrackingRange(8).build("watcher"));
    /**
     * Registered as "smiley" with the CompanionEntity class and reached by the "friend" command;
     * it is 0.6 wide and 1.95 tall, with a tracking range of 4 chunks against 8 for the other two.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<CompanionEntity>> SMILEY =
            ENTITIES.register("smiley", () -> EntityType.Builder.of(CompanionEntity::new, MobCategory.CREATURE)
                    .sized(0.6f, 1.95f).clientTrackingRange(4).build("smiley"));
    /**
     * MISC category keeps this type out of the natural monster and creature spawn categories used
     * by the other two.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<StarerEntity>> STARER =
            ENTITIES.register("starer", () -> EntityType.Builder.of(StarerEntity::new, MobCategory.MISC)
                    .sized(0.6f, 2.6f).clientTrackingRange(8).build("starer"));

    // ====== Persistent owner data: a single paranoia score per player, default 0 ======
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> PARANOIA =
            ATTACHMENTS.register("paranoia", () -> AttachmentType.<Integer>builder(() -> 0)
                    .serialize(Codec.INT).build());

    /**
     * NeoForge passes the mod bus to this constructor, and registration has to happen here, before
     * the registry events fire.
     */
    public BriteLin(IEventBus modBus) {
        ENTITIES.register(modBus);
        ATTACHMENTS.register(modBus);

        // Attribute creation is a mod-bus event, unlike the game events below that go on
        // NeoForge.EVENT_BUS.
        modBus.addListener(BriteLin::onAttributes);
        NeoForge.EVENT_BUS.addListener(Paranoia::onServerTick);
        NeoForge.EVENT_BUS.addListener(Paranoia::onServerStopped);
        NeoForge.EVENT_BUS.addListener(BriteLin::onDimensionChange);
        NeoForge.EVENT_BUS.addListener(BriteLin::onCommands);
    }

    /**
     * Each of the three entity types gets its attribute set here; a type without one would have no
     * base attributes when spawned.
     */
    private static void onAttributes(EntityAttributeCreationEvent e) {
        e.put(WATCHER.get(), WatcherEntity.createAttributes().build());
        e.put(SMILEY.get(), CompanionEntity.createAttributes().build());
        e.put(STARER.get(), StarerEntity.createAttributes().build());
    }

    /**
     * When a player changes dimension, their companions left behind in the
     * dimension they came from are removed.
     */
    private static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent e) {
        // Skips client-side players and players with no server.
        if (!(e.getEntity() instanceof ServerPlayer p) || p.getServer() == null) return;
        // getFrom() is the key of the previous dimension; getLevel returns null if no such level
        // is loaded, and then nothing is removed.
        ServerLevel from = p.getServer().getLevel(e.getFrom());
        if (from == null) return;
        // Matches are collected first and discarded in a second loop, so the level's entity
        // collection isn't modified while getAllEntities() is being iterated.
        List<Entity> old = new ArrayList<>();
        for (Entity ent : from.getAllEntities()) {
            // Companions whose owner id is null never match, because equals(null) is false.
            if (ent instanceof CompanionEntity c && p.getUUID().equals(c.getOwnerId())) old.add(c);
        }
        for (Entity ent : old) ent.discard();
    }

    /** Operator commands (permission level 2): /britelin paranoia <n> and manual event triggers. */
    private static void onCommands(RegisterCommandsEvent e) {
        // The permission check sits on the root literal, so it gates every subcommand below.
        e.getDispatcher().register(Commands.literal("britelin")
                .requires(s -> s.hasPermission(2))
                .then(Commands.literal("paranoia")
                        .then(Commands.argument("value", IntegerArgumentType.integer(0, 1000))
                                .executes(c -> {
                                    // Throws if the command source is not a player, for example
                                    // the server console, so the command fails without changing
                                    // anything.
                                    ServerPlayer p = c.getSource().getPlayerOrException();
                                    // Brigadier rejects values outside 0 to 1000 before this
                                    // lambda runs; for example, "/britelin paranoia 1500" never
                                    // reaches Paranoia.set.
                                    int v = IntegerArgumentType.getInteger(c, "value");
                                    Paranoia.set(p, v);
                                    c.getSource().sendSuccess(() -> Component.literal("Paranoia set."), false);
                                    // Returning 1 reports one successful execution to the
                                    // dispatcher.
                                    return 1;
                                })))
                .then(Commands.literal("watcher")
                        .executes(c -> {
                            // Each trigger subcommand acts on the player who ran it, with no
                            // target argument.
                            Paranoia.spawnWatcher(c.getSource().getPlayerOrException());
                            return 1;
                        }))
                .then(Commands.literal("friend")
                        .executes(c -> {
                            Paranoia.spawnCompanion(c.getSource().getPlayerOrException());
                            return 1;
                        }))
                .then(Commands.literal("peeper")
                        .executes(c -> {
                            Paranoia.windowPeeper(c.getSource().getPlayerOrException());
                            return 1;
                        }))
                .then(Commands.literal("audience")
                        .executes(c -> {
                            Paranoia.spawnAudience(c.getSource().getPlayerOrException());
                            return 1;
                        }))
                .then(Commands.literal("plant")
                        .executes(c -> {
                            Paranoia.plantBlocks(c.getSource().getPlayerOrException());
                            return 1;
                        }))
                .then(Commands.literal("door")
                        .executes(c -> {
                            Paranoia.doorEvent(c.getSource().getPlayerOrException());
                            return 1;
                        }))
                .then(Commands.literal("steps")
                        .executes(c -> {
                            Paranoia.footsteps(c.getSource().getPlayerOrException());
                            return 1;
                        })));
    }
}
