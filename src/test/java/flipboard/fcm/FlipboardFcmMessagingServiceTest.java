package flipboard.fcm;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.app.NotificationManager;
import com.google.firebase.messaging.RemoteMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FlipboardFcmMessagingServiceTest {

  @Test
  public void pushedMessageIsShownAsANotification() {
    FlipboardFcmMessagingService service = Robolectric.buildService(FlipboardFcmMessagingService.class).create().get();
    NotificationManager manager = service.getSystemService(NotificationManager.class);

    service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
        .addData("ignoreUid", "true")
        .addData("title", "Breaking")
        .addData("alert", "Something happened")
        .addData("actionURL", "flipboard://showsection/sid%2Fnews")
        .build());
    ShadowLooper.idleMainLooper();

    assertEquals(1, Shadows.shadowOf(manager).size());
    Notification shown = Shadows.shadowOf(manager).getAllNotifications().get(0);
    assertEquals("Breaking", shown.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Something happened", shown.extras.getString(Notification.EXTRA_TEXT));
  }

  @Test
  public void messageForAnotherUserIsDropped() {
    FlipboardFcmMessagingService service = Robolectric.buildService(FlipboardFcmMessagingService.class).create().get();
    service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
        .addData("uid", "someone-else")
        .addData("alert", "Not for you")
        .build());
    ShadowLooper.idleMainLooper();
    assertEquals(0, Shadows.shadowOf(service.getSystemService(NotificationManager.class)).size());
  }

  private static RemoteMessage follow(String name) {
    return new RemoteMessage.Builder("sender@fcm.googleapis.com")
        .addData("ignoreUid", "true")
        .addData("alert", name + " followed you")
        .addData("group", "{\"type\":\"followedYou\",\"actor\":{\"uid\":7,\"name\":\"" + name + "\"}}")
        .build();
  }

  @Test
  public void followsAreGroupedIntoOneNotificationThatClearsItsGroupWhenDismissed() {
    FlipboardFcmMessagingService service = Robolectric.buildService(FlipboardFcmMessagingService.class).create().get();
    NotificationManager manager = service.getSystemService(NotificationManager.class);

    service.onMessageReceived(follow("Anna"));
    service.onMessageReceived(follow("Ben"));
    ShadowLooper.idleMainLooper();

    assertEquals(1, Shadows.shadowOf(manager).size());
    Notification grouped = Shadows.shadowOf(manager).getNotification(1);
    assertEquals("Anna and Ben followed you", grouped.extras.getString(Notification.EXTRA_TITLE));
    android.content.Intent dismiss = Shadows.shadowOf(grouped.deleteIntent).getSavedIntent();
    assertEquals(flipboard.notifications.ClearNotificationReceiver.class.getName(), dismiss.getComponent().getClassName());
    assertEquals(1, dismiss.getIntExtra("extra_clear_id", -1));
  }
}
