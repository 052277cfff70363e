/*
 * Sets one visibility on each view of a list (KindedTaskRunnable kind 2 hides a group of views).
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class ViewVisibilityUtils {
    private ViewVisibilityUtils() {
    }

    public static void setVisibility(int visibility, List<? extends View> views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }
}
