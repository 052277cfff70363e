package unnamed;

/** Helpers for Compose colors held as their packed long value (sRGB colors keep ARGB in the high 32 bits). */
public final class ColorConstants {
    private ColorConstants() {
    }

    /** The same sRGB color with its alpha replaced by {@code alpha} (0 to 1). */
    public static long withAlpha(long color, float alpha) {
        int argb = (int) (color >>> 32);
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        argb = (argb & 0x00FFFFFF) | (a << 24);
        return ((long) argb & 0xFFFFFFFFL) << 32;
    }
}
