package unnamed;

/** Small arithmetic helpers for placing content. */
public final class ExceptionHelper {
    private ExceptionHelper() {
    }

    /** Start of a block of {@code size} placed in {@code extent} at 1/divisor of the free space, from {@code start}. */
    public static int centered(int extent, int size, int divisor, int start) {
        return start + (extent - size) / divisor;
    }

    public static int centeredOffset(int extent, int size, int divisor, int start) {
        return centered(extent, size, divisor, start);
    }

    public static int centeredStart(int extent, int size, int divisor, int start) {
        return centered(extent, size, divisor, start);
    }
}
