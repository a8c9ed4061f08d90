// Stand-in of NeoForge: data attached to a player, with its codec.
package net.neoforged.neoforge.attachment;

import java.util.function.*;
import com.mojang.serialization.*;

public record AttachmentType<T>(Supplier<T> defaultValue, Codec<T> codec) {
    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }

    public static class Builder<T> {
        private final Supplier<T> defaultValue;
        private Codec<T> codec;

        private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

        public Builder<T> serialize(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public AttachmentType<T> build() { return new AttachmentType<>(defaultValue, codec); }
    }
}
