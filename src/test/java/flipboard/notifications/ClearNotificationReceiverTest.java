/*
 * Writes one message list to the notification disk cache under two keys, then sends the clear
 * receiver extra_clear_id 1. Only the entry for that id may be dropped. The cache key is
 * notification_ followed by the id, so id 1 maps to notification_1 and notification_2 must
 * survive.
 */
package flipboard.notifications;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import flipboard.model.NotificationMessage;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.DiskCache;
import unnamed.NotificationCache;
import unnamed.NotificationDisplay;

@RunWith(RobolectricTestRunner.class)
public class ClearNotificationReceiverTest {

  @Test
  public void dismissingAGroupNotificationDropsOnlyItsCachedMessages() {
    Context context = RuntimeEnvironment.getApplication();
    DiskCache cache = NotificationDisplay.getPreferences();
    ArrayList<NotificationMessage> messages = new ArrayList<>();
    NotificationMessage message = new NotificationMessage();
    message.alert = "Anna followed you";
    messages.add(message);
    cache.write(messages, "notification_1");
    cache.write(messages, "notification_2");

    context.sendBroadcast(new Intent(context, ClearNotificationReceiver.class).putExtra("extra_clear_id", 1));
    // Robolectric queues the broadcast on the main looper, so idling delivers it before the cache
    // is read.
    ShadowLooper.idleMainLooper();

    assertNull(cache.read("notification_1", new NotificationCache()));
    assertNotNull(cache.read("notification_2", new NotificationCache()));
  }
}
