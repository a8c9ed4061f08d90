// Stand-in of the host: the sounds the mod and the door play.
package net.minecraft.sounds;

/**
 * Only the sounds in use are defined here, and none is put into the sound event registry as the
 * game's are.
 */
public final class SoundEvents {
    public static final SoundEvent WOODEN_DOOR_OPEN = SoundEvent.of("block.wooden_door.open");
    public static final SoundEvent WOODEN_DOOR_CLOSE = SoundEvent.of("block.wooden_door.close");
    public static final SoundEvent IRON_DOOR_OPEN = SoundEvent.of("block.iron_door.open");
    public static final SoundEvent IRON_DOOR_CLOSE = SoundEvent.of("block.iron_door.close");
    public static final SoundEvent STONE_STEP = SoundEvent.of("block.stone.step");
    public static final SoundEvent GRAVEL_STEP = SoundEvent.of("block.gravel.step");
    public static final SoundEvent GRASS_STEP = SoundEvent.of("block.grass.step");
    public static final SoundEvent CREEPER_PRIMED = SoundEvent.of("entity.creeper.primed");
    public static final SoundEvent ENDERMAN_STARE = SoundEvent.of("entity.enderman.stare");
    public static final SoundEvent ENDERMAN_AMBIENT = SoundEvent.of("entity.enderman.ambient");
    public static final SoundEvent ZOMBIE_AMBIENT = SoundEvent.of("entity.zombie.ambient");
    public static final SoundEvent CHEST_OPEN = SoundEvent.of("block.chest.open");
    public static final SoundEvent CHEST_CLOSE = SoundEvent.of("block.chest.close");
    public static final SoundEvent ITEM_PICKUP = SoundEvent.of("entity.item.pickup");
    public static final SoundEvent WOODEN_TRAPDOOR_OPEN = SoundEvent.of("block.wooden_trapdoor.open");
    public static final SoundEvent GLASS_BREAK = SoundEvent.of("block.glass.break");
    public static final SoundEvent WARDEN_HEARTBEAT = SoundEvent.of("entity.warden.heartbeat");
    public static final SoundEvent FIRE_EXTINGUISH = SoundEvent.of("block.fire.extinguish");
    public static final SoundEvent PHANTOM_SWOOP = SoundEvent.of("entity.phantom.swoop");
}
