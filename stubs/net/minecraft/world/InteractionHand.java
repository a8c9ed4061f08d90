// Stand-in of the host: the hand a player uses.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
