/*
 * Runs before a logout resets the session: the signed-out account's pending and shown
 * notifications are dropped, as opening the notifications screen does.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

public final class PreLogoutCleanup {
    private PreLogoutCleanup() {
    }

    public static void run(Context context) {
        NotificationDisplay.pendingNotifications().clear();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
