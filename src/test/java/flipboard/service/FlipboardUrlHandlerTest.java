/*
 * Drives FlipboardUrlHandler as an activity with VIEW intents and checks the activity it starts
 * before finishing. Known deep links route to their screens, with query parameters copied into
 * extras. openurl decodes its url parameter into the started intent's data. Unknown or incomplete
 * links fall back to the main screen, tagged external_link. A last test shows that a notification
 * tap cancels the notification whose id the intent carries.
 */
package flipboard.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FlipboardUrlHandlerTest {

  /**
   * Runs the full activity setup, asserts that the handler has already finished itself, and
   * returns the next activity it started; callers then read its component or extras.
   */
  private static Intent open(String link) {
    FlipboardUrlHandler handler = Robolectric.buildActivity(FlipboardUrlHandler.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    assertTrue(handler.isFinishing());
    return Shadows.shadowOf(handler).getNextStartedActivity();
  }

  @Test
  public void deepLinksOpenTheirScreens() {
    assertEquals(flipboard.preference.FLPreferenceActivity.class.getName(),
        open("flipboard://showsettings").getComponent().getClassName());
    assertEquals(flipboard.activities.FlipboardTvActivity.class.getName(),
        open("flipboard://showflipboardtvhome").getComponent().getClassName());
    Intent signIn = open("flipboard://showsignin?service=twitter&subscribe=true");
    assertEquals(flipboard.activities.ServiceLoginActivity.class.getName(), signIn.getComponent().getClassName());
    assertEquals("twitter", signIn.getStringExtra("service"));
    assertTrue(signIn.getBooleanExtra("subscribe", false));
    Intent out = open("flipboard://openurl?url=https%3A%2F%2Fexample.com%2Fa");
    assertEquals("https://example.com/a", out.getDataString());
  }

  @Test
  public void unknownDeepLinkOpensTheMainScreen() {
    Intent next = open("flipboard://nosuchscreen");
    assertEquals("external_link", next.getStringExtra("flipboard_nav_from"));
  }

  @Test
  public void openUrlLinkWithoutAUrlOpensTheMainScreen() {
    Intent next = open("flipboard://openurl");
    assertEquals("external_link", next.getStringExtra("flipboard_nav_from"));
  }

  @Test
  public void pushTapCancelsItsNotificationAndOpensTheLink() {
    Context app = RuntimeEnvironment.getApplication();
    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // Notification 5 is posted first so that the handler has one to cancel; afterwards the shadow
    // manager counts zero.
    manager.notify(5, new Notification.Builder(app, "default").setSmallIcon(android.R.drawable.ic_dialog_info).build());
    Intent tap = new Intent(Intent.ACTION_VIEW, Uri.parse("flipboard://showsettings"))
        .putExtra("extra_notification_usage", new Bundle())
        .putExtra("extra_notification_id", 5);
    FlipboardUrlHandler handler = Robolectric.buildActivity(FlipboardUrlHandler.class, tap).setup().get();
    assertEquals(0, Shadows.shadowOf(manager).size());
    // With the usage bundle extra present, the handler records push_notification as the pending
    // deep link source.
    assertEquals("push_notification", unnamed.AppSessionManager.instance.pendingDeepLink);
    assertEquals(flipboard.preference.FLPreferenceActivity.class.getName(),
        Shadows.shadowOf(handler).getNextStartedActivity().getComponent().getClassName());
  }
}
