/*
 * Shared helpers.
 */
package unnamed;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * Marks a result that the caller keeps on purpose.
     */
    public static void ignoreResult(Object result) {
    }
}
