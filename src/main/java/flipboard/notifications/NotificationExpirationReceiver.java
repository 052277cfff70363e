/*
 * Reads an int extra and asks the system NotificationManager to remove that notification only when
 * the id is zero or more.
 */
package flipboard.notifications;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.LaunchNotifier;

/**
 * Cancels the notification whose id is passed in the intent extras.
 */
public class NotificationExpirationReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing extra yields -1, and every negative id is ignored, so a broadcast without the
        // extra does nothing.
        int notificationId = intent.getIntExtra("extra_notification_id", -1);
        if (notificationId >= 0) {
            // loads LaunchNotifier before the notification is cancelled
            int notifierState = LaunchNotifier.initState;
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
        }
    }

}
