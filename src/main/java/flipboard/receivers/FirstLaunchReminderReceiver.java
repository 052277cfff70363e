/*
 * Manages the first-launch reminder. cancelReminder removes its pending alarm and then its
 * notification. onReceive acquires a partial wake lock and passes it, together with a reminder
 * task built from the intent, to a wrapper that runs asynchronously.
 */
package flipboard.receivers;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import flipboard.activities.FlipboardActivity;

import unnamed.AppSessionManager;
import unnamed.LaunchNotifier;
import unnamed.ReminderTask;
import unnamed.TaskWrapper;

/**
 * Receives the first-launch reminder broadcast and handles it while holding a wake lock.
 */
public class FirstLaunchReminderReceiver extends BroadcastReceiver {

    public static final int defaultValue = 0;

    public static void cancelReminder(FlipboardActivity activity) {
        // Throws NullPointerException if the session manager instance is absent, before its app
        // context is used.
        AppSessionManager.instance.getClass();
        Context context = AppSessionManager.instance.appContext;
        // AlarmManager.cancel removes only alarms whose PendingIntent matches this one's request
        // code and intent target, so both must match the ones used when the alarm is scheduled.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                AppSessionManager.instance.appContext, 270101,
                new Intent(context, FirstLaunchReminderReceiver.class),
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AppSessionManager.instance.getClass();
        ((AlarmManager) AppSessionManager.instance.appContext.getSystemService(
                Context.ALARM_SERVICE)).cancel(pendingIntent);
        // loads LaunchNotifier before the notification is cancelled
        int notifierState = LaunchNotifier.initState;
        NotificationManager notificationManager = (NotificationManager) activity
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the app's notification with id 4 if it is showing.
        notificationManager.cancel(4);
    }

    public static void runWithWakeLock(Context context, Runnable task) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                "flipboard:firstlaunchreminder");
        // The wake lock is acquired without a timeout and is handed to the wrapper together with
        // the task.
        wakeLock.acquire();
        AppSessionManager.instance.getClass();
        AppSessionManager.runAsyncRunnable(new TaskWrapper(task, wakeLock, false, (byte) 8));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        runWithWakeLock(context, new ReminderTask(context, intent));
    }

}
