package unnamed;

/** Linear interpolation. */
public final class Interpolation {
    private Interpolation() {
    }

    /** The value at {@code fraction} (0 to 1) of the way from {@code start} to {@code end}. */
    public static float lerp(float fraction, float start, float end) {
        return start + (end - start) * fraction;
    }
}
