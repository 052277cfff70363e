/*
 * Callback that applies a float progress value to a given View.
 */
package unnamed;

import android.view.View;

public interface ViewProgressAnimator {
    void applyProgress(View view, float f);
}
