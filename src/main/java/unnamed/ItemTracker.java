/*
 * Small static helpers shared by views (text auto-sizing).
 */
package unnamed;

import android.util.TypedValue;
import android.widget.TextView;

public final class ItemTracker {
    private ItemTracker() {
    }

    public static void disableAutoSizeText(TextView view) {
        view.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
    }

    public static void setAutoSizeRange(TextView view, int minPx, int maxPx) {
        view.setAutoSizeTextTypeUniformWithConfiguration(minPx, maxPx, 1, TypedValue.COMPLEX_UNIT_PX);
    }
}
