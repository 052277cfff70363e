/*
 * Exercises the push-message service under Robolectric by calling its callbacks directly.
 * onMessageReceived gets hand-built RemoteMessages and is checked against the shadow
 * NotificationManager; onNewToken is checked against requests recorded by a MockWebServer. The
 * message data uses the keys ignoreUid, uid, title, alert, actionURL and group. follow() builds
 * followedYou messages, which are merged into one notification with id 1 whose delete intent
 * targets ClearNotificationReceiver.
 */
package flipboard.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import flipboard.model.UserService;
import flipboard.service.Account;
import unnamed.AppPreferences;
import unnamed.AppSessionManager;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
public class FlipboardFcmMessagingServiceTest {

  @Test
  public void pushedMessageIsShownAsANotification() {
    FlipboardFcmMessagingService service = Robolectric.buildService(FlipboardFcmMessagingService.class).create().get();
    NotificationManager manager = service.getSystemService(NotificationManager.class);

    // With ignoreUid set the message carries no uid and is still shown; compare the next test,
    // where a uid for another user drops it.
    service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
        .addData("ignoreUid", "true")
        .addData("title", "Breaking")
        .addData("alert", "Something happened")
        .addData("actionURL", "flipboard://showsection/sid%2Fnews")
        .build());
    // Runs the main-looper tasks queued by onMessageReceived so the notification is posted before
    // the counts are read.
    ShadowLooper.idleMainLooper();

    assertEquals(1, Shadows.shadowOf(manager).size());
    Notification shown = Shadows.shadowOf(manager).getAllNotifications().get(0);
    assertEquals("Breaking", shown.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Something happened", shown.extras.getString(Notification.EXTRA_TEXT));
  }

  @Test
  public void messageForAnotherUserIsDropped() {
    FlipboardFcmMessagingService service = Robolectric.buildService(FlipboardFcmMessagingService.class).create().get();
    // No ignoreUid here, so the uid "someone-else" is compared with the current user and the
    // message is not shown.
    service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
        .addData("uid", "someone-else")
        .addData("alert", "Not for you")
        .build());
    ShadowLooper.idleMainLooper();
    assertEquals(0, Shadows.shadowOf(service.getSystemService(NotificationManager.class)).size());
  }

  /**
   * Builds a followedYou message whose group JSON always names an actor with uid 7 and the given
   * name; the same name also goes into the alert text.
   */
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

    // Two follow messages give one notification, not two.
    assertEquals(1, Shadows.shadowOf(manager).size());
    // Id 1 is the notification the group is shown under, and the same id travels in the delete
    // intent below as extra_clear_id.
    Notification grouped = Shadows.shadowOf(manager).getNotification(1);
    // The grouped title joins both actors, for example "Anna" and "Ben" give "Anna and Ben
    // followed you".
    assertEquals("Anna and Ben followed you", grouped.extras.getString(Notification.EXTRA_TITLE));
    // getSavedIntent reads the Intent wrapped by the delete PendingIntent.
    android.content.Intent dismiss = Shadows.shadowOf(grouped.deleteIntent).getSavedIntent();
    assertEquals(flipboard.notifications.ClearNotificationReceiver.class.getName(), dismiss.getComponent().getClassName());
    // The -1 default would show up if the extra were absent.
    assertEquals(1, dismiss.getIntExtra("extra_clear_id", -1));
  }

  @Test
  public void dismissingANotificationAfterALaterOneClearsItsGroup() throws Exception {
    FlipboardFcmMessagingService service = Robolectric.buildService(FlipboardFcmMessagingService.class).create().get();
    NotificationManager manager = service.getSystemService(NotificationManager.class);
    service.onMessageReceived(follow("Anna"));
    service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com") // a later one, of its own
        .addData("ignoreUid", "true").addData("alert", "Something happened").addData("actionURL", "flipboard://showsection/sid%2Fnews").build());
    ShadowLooper.idleMainLooper();

    // Sending the delete intent delivers it to the receiver; the idle below lets that receiver run
    // before the next message arrives.
    Shadows.shadowOf(manager).getNotification(1).deleteIntent.send(); // the reader swipes the follow away
    ShadowLooper.idleMainLooper();
    service.onMessageReceived(follow("Ben"));
    ShadowLooper.idleMainLooper();

    // The follow group was cleared by the dismissal, so Ben starts a new group and the title names
    // him alone rather than "Anna and Ben".
    assertEquals("Ben followed you", Shadows.shadowOf(manager).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
    Shadows.shadowOf(manager).getNotification(1).deleteIntent.send(); // the group's cache outlives the test: cleared
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void newTokenIsRegisteredWithTheServer() throws Exception {
    MockWebServer server = new MockWebServer();
    server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        // Only the token-registration path gets a JSON success body; any other request the app
        // sends gets a 404.
        return request.getPath().startsWith("/v1/registerNotificationToken")
            ? new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"success\":true}")
            : new MockResponse().setResponseCode(404);
      }
    });
    server.start();
    // Points the app's API base URL at the mock server; commit() writes the preference before the
    // service is built.
    AppPreferences.get().edit().putString("pref_key_flap_base_url_override", server.url("/").toString()).commit();
    FlipboardFcmMessagingService service = Robolectric.buildService(FlipboardFcmMessagingService.class).create().get();
    // The host's part: FCM stores a fresh token (with the app's version code, 1) in its token store before it calls
    // onNewToken; the store is the one FirebaseMessaging keeps (static, so shared by every test of this JVM).
    Method getStore = FirebaseMessaging.class.getDeclaredMethod("getStore", android.content.Context.class);
    getStore.setAccessible(true);
    Object store = getStore.invoke(null, service);
    // saveToken takes four strings; the third is the token later passed to onNewToken and the
    // fourth is the version "1" noted above.
    Method save = store.getClass().getDeclaredMethod("saveToken", String.class, String.class, String.class, String.class);
    save.setAccessible(true);
    save.invoke(store, "", "000000000000", "token-2", "1");

    // Only a signed-in Flipboard user's token goes to the server (FlapTokenRegistrar): the user has a Flipboard account.
    UserSession user = AppSessionManager.instance.getCurrentAccount();
    // Builds a Flipboard account for the current session and adds it under its own key; it is
    // removed again at the end of the test.
    Account flipboard = new Account(user, new UserService(null, "Anna", null, null, "anna", "flipboard", "7", true, 0, null, null, null, null));
    user.accounts.put(flipboard.key(), flipboard);

    service.onNewToken("token-2");
    RecordedRequest request = null;
    // Each round idles the main looper and waits up to 50 ms for a request, skipping requests to
    // other paths, for at most 600 rounds; request stays null only if nothing arrived at all.
    for (int i = 0; i < 600 && (request == null || !request.getPath().startsWith("/v1/registerNotificationToken")); i++) {
      ShadowLooper.idleMainLooper();
      request = server.takeRequest(50, TimeUnit.MILLISECONDS);
    }
    assertNotNull(request);
    // encodedPath leaves out any query string, so an exact match is possible.
    assertEquals("/v1/registerNotificationToken", request.getRequestUrl().encodedPath());
    // The token travels in the form body as token=token-2.
    assertTrue(request.getBody().readUtf8().contains("token=token-2"));
    // push_token_synced may be set after the response is handled on another thread, so it is
    // polled the same way, up to 600 rounds of 50 ms.
    for (int i = 0; i < 600 && !AppPreferences.get().getBoolean("push_token_synced", false); i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
    assertTrue(AppPreferences.get().getBoolean("push_token_synced", false));
    // Takes the added account back out so later tests in this JVM see the session without it.
    user.accounts.remove(flipboard.key());
    server.shutdown();
  }
}
