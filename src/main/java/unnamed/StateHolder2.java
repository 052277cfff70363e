/*
 * The state of a screen that its activity holds; TaskDispatcher mode 27 closes that activity.
 */
package unnamed;

import android.app.Activity;

public final class StateHolder2 {
    public final Activity activity;

    public StateHolder2(Activity activity) {
        this.activity = activity;
    }
}
