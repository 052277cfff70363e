/*
 * Answers any broadcast by logging the intent at debug level and starting the system alarm service
 * with the constraints-changed action, so the rest of the handling happens in that service.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

public abstract class ConstraintsChangedReceiver extends BroadcastReceiver {
   public static final String TAG = Logger.tagFor("ConstraintProxy");

   @Override
   public final void onReceive(Context context, Intent intent) {
      Logger logger = Logger.get();
      String tag = TAG;
      String message = String.format("onReceive : %s", intent);
      Throwable[] throwables = new Throwable[0];
      logger.debug(tag, message, throwables);
      String action = SystemAlarmCommands.ACTION;
      Intent serviceIntent = new Intent(context, SystemAlarmService.class);
      // The received intent's extras and action are not passed on; only the fixed action reaches
      // the service.
      serviceIntent.setAction("ACTION_CONSTRAINTS_CHANGED");
      context.startService(serviceIntent);
   }
}
