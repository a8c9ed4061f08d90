// Stand-in of the host: an entity type's base attribute values.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

/**
 * Attributes are keyed by plain name strings here, unlike Minecraft, which keys them by attribute
 * holders.
 */
public class AttributeSupplier {
    private final Map<String, Double> values;

    private AttributeSupplier(Map<String, Double> values) { this.values = values; }

    public double getValue(String attribute) {
        Double v = values.get(attribute);
        if (v == null) throw new IllegalArgumentException("No attribute " + attribute);
        return v;
    }

    public static class Builder {
        private final Map<String, Double> values = new HashMap<>();

        public Builder add(String attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() { return new AttributeSupplier(new HashMap<>(values)); }
    }
}
