/*
 * Runs when the user dismisses a pushed notification: the message group cached under the
 * notification's id is dropped, so the next message of that group starts a new notification.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class ClearNotificationTask implements Runnable {
    public final Intent intent;
    public final Context context;
    public final byte kind;

    public ClearNotificationTask(Intent intent, Context context, byte kind) {
        this.intent = intent;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        int id = intent.getIntExtra("extra_clear_id", -1);
        if (id != -1) {
            NotificationDisplay.getPreferences().remove("notification_" + id);
        }
    }
}
