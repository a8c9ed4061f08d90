// Stand-in of the host: an entity type: factory, size, attributes.
package net.minecraft.world.entity;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

/**
 * Attributes are held on the type itself here, whereas the game keeps default attributes in a
 * separate map filled from the same event.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = Registries.ENTITY_TYPE.register(
            ResourceLocation.withDefaultNamespace("player"), new EntityType<>(null, new EntityDimensions(0.6f, 1.8f, 1.62f)));
    public static final EntityType<ItemEntity> ITEM = Registries.ENTITY_TYPE.register(
            ResourceLocation.withDefaultNamespace("item"), new EntityType<>(null, new EntityDimensions(0.25f, 0.25f, 0.2125f)));

    private final EntityFactory<T> factory;
    private final EntityDimensions dimensions;
    /** Set by EntityAttributeCreationEvent; a mob type without them cannot be made. */
    public AttributeSupplier attributes;

    private EntityType(EntityFactory<T> factory, EntityDimensions dimensions) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    public T create(Level level) { return factory.create(this, level); }
    public EntityDimensions getDimensions() { return dimensions; }

    @Override public String toString() { return String.valueOf(Registries.ENTITY_TYPE.getKey(this)); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width, height;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /**
         * The category is ignored here, whereas the game uses it for spawn limits and despawning.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** One process holds client and server, so every entity is tracked anyway. */
        public Builder<T> clientTrackingRange(int chunks) { return this; }

        public EntityType<T> build(String name) {
            return new EntityType<>(factory, new EntityDimensions(width, height, height * 0.85f));
        }
    }
}
