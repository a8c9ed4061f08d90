// Stand-in of the host: the sound categories used here.
package net.minecraft.sounds;

public enum SoundSource {
    HOSTILE, BLOCKS
}
