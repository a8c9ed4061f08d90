// Stand-in of the host: packed overlay values.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** No flash (u 0), not hurt (v 10). */
    public static final int NO_OVERLAY = 10 << 16;
}
