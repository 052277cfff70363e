package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import flipboard.receivers.FirstLaunchReminderReceiver;

/**
 * Replaces any pending first-launch reminder with one a day from now; the alarm uses the same
 * request code and target as FirstLaunchReminderReceiver.cancelReminder.
 */
public final class ReminderCancelTask implements Runnable {
    public static final long REMINDER_DELAY_MS = AlarmManager.INTERVAL_DAY;

    @Override
    public void run() {
        Context context = AppSessionManager.instance.appContext;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 270101,
                new Intent(context, FirstLaunchReminderReceiver.class),
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + REMINDER_DELAY_MS, pendingIntent);
    }
}
