// Stand-in of the host: the math helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    public static int clamp(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static int floor(double v) { return (int) Math.floor(v); }
    public static double atan2(double y, double x) { return Math.atan2(y, x); }
}
