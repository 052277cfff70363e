package unnamed;

import android.content.Context;
import android.content.Intent;

/** Shows the first-launch reminder notification (id 4) when the reminder alarm fires during a first launch. */
public final class ReminderTask implements Runnable {
    public static final int NOTIFICATION_ID = 4;
    public final Context context;
    public final Intent intent;

    public ReminderTask(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (AppSessionManager.isFirstLaunch()) {
            new LaunchNotifier(NOTIFICATION_ID) {
            }.showReminder(context, "reminder");
        }
    }
}
