/*
 * The app's widget refresh schedule, made once at startup (AppSessionManager) and reachable as instance from the
 * widget alarm receiver.
 */
package unnamed;

import android.content.Context;

public final class WidgetRefreshScheduler {
    public static WidgetRefreshScheduler instance;
    public final Context context;

    public WidgetRefreshScheduler(Context context) {
        this.context = context.getApplicationContext();
        instance = this;
    }
}
