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

    /** Inflates a layout with the parent's context, optionally attaching it to root. */
    public static android.view.View inflate(android.view.ViewGroup parent, int layoutRes, android.view.ViewGroup root, boolean attachToRoot) {
        return android.view.LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }
}
