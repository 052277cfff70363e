/*
 * Shared helpers.
 */
package unnamed;

public final class Logger2 {
    private Logger2() {
    }

    /**
     * Largest uniform scale at which a source size (two packed floats) fits inside a destination
     * size.
     */
    public static float fitScale(long srcSize, long dstSize) {
        float scaleX = Float.intBitsToFloat((int) (dstSize >> 32)) / Float.intBitsToFloat((int) (srcSize >> 32));
        float scaleY = Float.intBitsToFloat((int) (dstSize & 0xffffffffL)) / Float.intBitsToFloat((int) (srcSize & 0xffffffffL));
        return Math.min(scaleX, scaleY);
    }

    /** Help-desk script and mapping URLs; null keeps the SDK's own hosts. */
    public static String webChatJsUrl;
    public static String webChatMappingUrl;
    public static String helpCenterJsUrl;
    public static String helpCenterMappingUrl;

    /** Loading FlipLogger sets up the named loggers and installs its crash handler. */
    public static void initialize() {
        FlipLogger.main.isEnabled();
    }

    public static void checkNotEmpty(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
