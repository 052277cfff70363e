/*
 * Supplies a window rectangle for an activity, with DEFAULT exposing the shared companion
 * instance.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;

public interface WindowRectProvider {
    WindowRectProviderCompanion DEFAULT = WindowRectProviderCompanion.INSTANCE;

    Rect getWindowRect(Activity activity);
}
