// Stand-in of the host: whether an interaction did something.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS
}
