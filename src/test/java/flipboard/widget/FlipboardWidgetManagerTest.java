package flipboard.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AppPreferences;

/** FlipboardWidgetManager$AlarmReceiver: the periodic widget content refresh. */
@RunWith(RobolectricTestRunner.class)
public class FlipboardWidgetManagerTest {
  private final MockWebServer server = new MockWebServer();

  @After
  public void stop() throws Exception {
    server.shutdown();
  }

  private Context placeWidget() {
    Context context = RuntimeEnvironment.getApplication();
    Shadows.shadowOf(AppWidgetManager.getInstance(context))
        .bindAppWidgetId(21, new ComponentName(context, FlipboardWidgetSmall.class));
    return context;
  }

  @Test
  public void alarmRefreshesTheHomeFeedAndSchedulesTheNextAlarm() throws Exception {
    server.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        return new MockResponse().setResponseCode(404);
      }
    });
    server.start();
    AppPreferences.get().edit().putString("pref_key_flap_base_url_override", server.url("/").toString()).commit();
    Context context = placeWidget();

    context.sendBroadcast(new Intent("widget_alarm_update").setClass(context, FlipboardWidgetManager.AlarmReceiver.class));
    ShadowLooper.idleMainLooper();

    RecordedRequest request;
    do {
      request = server.takeRequest(10, TimeUnit.SECONDS);
    } while (request != null && !request.getPath().startsWith("/v1/updateFeed"));
    assertNotNull(request);
    assertTrue(request.getRequestUrl().queryParameter("sections").contains("coverstories"));
    ShadowAlarmManager.ScheduledAlarm next =
        Shadows.shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
    assertEquals("widget_alarm_update", Shadows.shadowOf(next.operation).getSavedIntent().getAction());
  }

  @Test
  public void unlockRightAfterInstallDoesNotRefresh() {
    Context context = placeWidget();
    context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT).setClass(context, FlipboardWidgetManager.AlarmReceiver.class));
    ShadowLooper.idleMainLooper();
    assertNull(Shadows.shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
  }
}
