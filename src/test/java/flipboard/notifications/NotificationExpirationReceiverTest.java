/*
 * Posts two notifications with ids 7 and 8 on a channel made for the test. It then sends the
 * expiration receiver one broadcast naming id 7 and one with no id. Only notification 7 may
 * disappear, so the broadcast without the extra must cancel nothing.
 */
package flipboard.notifications;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationExpirationReceiverTest {

  @Test
  public void anExpiredNotificationIsRemovedAndOthersStay() {
    Context context = RuntimeEnvironment.getApplication();
    NotificationManager manager = context.getSystemService(NotificationManager.class);
    // On API 26 and later a notification needs an existing channel, and this Builder constructor
    // takes that channel's id.
    manager.createNotificationChannel(new NotificationChannel("test", "test", NotificationManager.IMPORTANCE_DEFAULT));
    // A small icon is required for the notification to be posted.
    Notification notification = new Notification.Builder(context, "test").setSmallIcon(android.R.drawable.star_on).build();
    manager.notify(7, notification);
    manager.notify(8, notification);

    context.sendBroadcast(new Intent(context, NotificationExpirationReceiver.class).putExtra("extra_notification_id", 7));
    // Carries no extra_notification_id; the assertions below require that notification 8 stays.
    context.sendBroadcast(new Intent(context, NotificationExpirationReceiver.class));
    ShadowLooper.idleMainLooper();

    assertEquals(1, Shadows.shadowOf(manager).size());
    assertEquals(8, manager.getActiveNotifications()[0].getId());
  }
}
