/*
 * Sends the first-launch reminder broadcast and waits for notification 4 to appear. It then checks
 * the notification's title and that tapping it opens the first-launch cover with the reminder flag
 * set. Finally it checks that the receiver's last wake lock is no longer held.
 */
package flipboard.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import flipboard.activities.FirstLaunchCoverActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchReminderReceiverTest {

  @Test
  public void alarmDuringFirstLaunchPostsTheReminderThatReopensTheCover() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    NotificationManager manager = context.getSystemService(NotificationManager.class);

    context.sendBroadcast(new Intent(context, FirstLaunchReminderReceiver.class));
    // The notification may appear after the broadcast returns, so each pass idles the main looper
    // and sleeps 50 ms, up to 600 times (about 30 s).
    for (int i = 0; i < 600 && Shadows.shadowOf(manager).getNotification(4) == null; i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(50);
    }

    Notification reminder = Shadows.shadowOf(manager).getNotification(4);
    assertEquals(context.getString(flipboard.app.R.string.first_launch_reminder_title),
        reminder.extras.getString(Notification.EXTRA_TITLE));
    // The shadow exposes the intent the PendingIntent was built from, which the real PendingIntent
    // does not reveal.
    Intent tap = Shadows.shadowOf(reminder.contentIntent).getSavedIntent();
    assertEquals(FirstLaunchCoverActivity.class.getName(), tap.getComponent().getClassName());
    assertEquals(true, tap.getBooleanExtra("extra_from_reminder_notification", false));
    // getLatestWakeLock gives the last wake lock created, and it being released shows the receiver
    // did not leave it held.
    assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
  }
}
