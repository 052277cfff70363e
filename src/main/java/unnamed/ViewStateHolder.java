/*
 * Holds a view whose drawn state goes stale; KindedTaskRunnable kind 5 has it drawn again.
 */
package unnamed;

import android.view.View;

public class ViewStateHolder {
    public final View state;

    public ViewStateHolder(View state) {
        this.state = state;
    }
}
