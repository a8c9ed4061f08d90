// Stand-in of the host: the value type of a synced entity value.
package net.minecraft.network.syncher;

public final class EntityDataSerializer<T> {
}
