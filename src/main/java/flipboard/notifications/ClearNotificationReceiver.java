/*
 * Hands each received broadcast's intent and context to a task that is queued on the main looper,
 * so onReceive returns before the task runs.
 */
package flipboard.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import unnamed.ClearNotificationTask;

/**
 * Handles the clear-notification broadcast by posting a task to the main thread.
 */
public class ClearNotificationReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Binding the Handler to the main looper means the task always runs on the main thread,
        // whichever thread delivered the broadcast.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ClearNotificationTask(intent, context, (byte) 29));
    }

}
