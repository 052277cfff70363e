/*
 * Tests FlipboardWidgetManager.AlarmReceiver, which refreshes widget content, using widgets placed
 * through Robolectric's ShadowAppWidgetManager and a local backend. One helper starts the backend,
 * signs in, places a small widget and steps it to the second story. waitFor polls the main looper
 * until a condition holds. The tests check that the widget_alarm_update broadcast reloads the home
 * feed and schedules the next alarm, and that a refresh redraws from the top story. They also
 * check that logout draws the signed-out sample, that following a topic with home open keeps the
 * widget's story, and that an unlock right after install schedules nothing.
 */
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
import backend.FlapBackend;
import flipboard.app.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

/** FlipboardWidgetManager$AlarmReceiver: the periodic widget content refresh. */
@RunWith(RobolectricTestRunner.class)
public class FlipboardWidgetManagerTest {
  @org.junit.Rule public final flipboard.app.DestroyLeftActivities leftActivities = new flipboard.app.DestroyLeftActivities(); // its home carousel ends with the test
  /**
   * Only tests that start a backend set this; stop() skips it when it is null.
   */
  private FlapBackend backend;
  private int placed; // the small widget that signInAndPlaceAWidgetOnTheSecondStory placed

  @After
  public void stop() throws Exception {
    if (backend != null) backend.stop();
  }

  /**
   * Binds widget id 21 to the small widget provider, so that the alarm has a placed widget to
   * refresh.
   */
  private Context placeWidget() {
    Context context = RuntimeEnvironment.getApplication();
    Shadows.shadowOf(AppWidgetManager.getInstance(context))
        .bindAppWidgetId(21, new ComponentName(context, FlipboardWidgetSmall.class));
    return context;
  }

  @Test
  public void alarmRefreshesTheHomeFeedAndSchedulesTheNextAlarm() throws Exception {
    backend = FlapBackend.startForApp(); // the widget's cover stories
    Context context = placeWidget();

    // This explicit broadcast carries the same widget_alarm_update action that the next alarm's
    // saved intent is checked for below.
    context.sendBroadcast(new Intent("widget_alarm_update").setClass(context, FlipboardWidgetManager.AlarmReceiver.class));
    ShadowLooper.idleMainLooper();

    unnamed.Section covers = unnamed.AppPrefsHub.widgetScheduler().getWidgets().get(0).section; // the home feed
    // Waits about 30 s at most (600 rounds of 50 ms) for the home section to have items, idling
    // the looper so that posted results are applied.
    for (int i = 0; i < 600 && covers.items.isEmpty(); i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
    assertEquals("City council approves the new river park", covers.items.get(0).getTitle()); // the stand-in's first story
    // The shadow alarm manager exposes the next scheduled alarm; its PendingIntent carries the
    // refresh action again, which shows that the alarm run armed its successor.
    ShadowAlarmManager.ScheduledAlarm next =
        Shadows.shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
    assertEquals("widget_alarm_update", Shadows.shadowOf(next.operation).getSavedIntent().getAction());
  }

  @Test
  public void alarmRefreshRedrawsThePlacedWidgetFromTheFeedsTopStory() throws Exception {
    unnamed.Section home = signInAndPlaceAWidgetOnTheSecondStory();
    Context context = RuntimeEnvironment.getApplication();
    ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(context));
    int id = placed;
    String top = "City council approves the new river park";

    // The flag is set on the first LoadEnded event from home's listeners; subscribing before the
    // broadcast keeps the alarm's load from being missed.
    java.util.concurrent.atomic.AtomicBoolean loaded = new java.util.concurrent.atomic.AtomicBoolean();
    home.listeners.subject.filter(event -> event instanceof unnamed.LoadEnded).subscribe(event -> loaded.set(true));
    context.sendBroadcast(new Intent("widget_alarm_update").setClass(context, FlipboardWidgetManager.AlarmReceiver.class));
    waitFor("the alarm's load of home", loaded::get);
    // The widget had been stepped to the second story, so seeing the top story with its picture
    // again shows that the refresh redrew it from the start.
    waitForStory(widgets, id, top); // the refreshed feed is shown from its top story again
  }

  @Test
  public void logOutRedrawsThePlacedWidgetWithTheSignedOutSample() throws Exception {
    backend = FlapBackend.startForApp();
    backend.createAccount("reader@example.com", "secret12");
    flipboard.app.TestSignIn.signIn("reader@example.com", "secret12");
    Context context = RuntimeEnvironment.getApplication();
    ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(context));
    // The widget starts on the small loading layout, which the provider then replaces.
    int id = widgets.createWidget(FlipboardWidgetSmall.class, R.layout.appwidget_loading_small);
    android.widget.TextView[] title = {null}; // the story is drawn at once, its picture still loading
    // The one-element array lets the lambda hand the found title view out to the assertion that
    // follows.
    waitFor("the home feed's top story on the widget", () -> (title[0] = widgets.getViewFor(id).findViewById(R.id.widget_title)) != null);
    assertEquals("City council approves the new river park", title[0].getText().toString());

    unnamed.AppSessionManager.instance.logout(null); // no screen open: nothing loads the signed-out home feed
    // Success means the sample view has replaced the story on the same widget id.
    waitFor("the signed-out sample on the widget", () -> widgets.getViewFor(id).findViewById(R.id.appwidget_sample) != null);
  }

  @Test
  public void followingATopicWithHomeOpenLeavesThePlacedWidgetOnItsStory() throws Exception {
    signInAndPlaceAWidgetOnTheSecondStory();
    Context context = RuntimeEnvironment.getApplication();
    ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(context));
    int id = placed;

    // Opening HomeCarouselActivity keeps home on screen during the follow; the
    // DestroyLeftActivities rule tears the activity down afterwards.
    unnamed.HomeCarouselAdapter pages = org.robolectric.Robolectric.buildActivity(flipboard.gui.board.HomeCarouselActivity.class,
        unnamed.LaunchIntents.create(context, "startup")).setup().get().homeCarouselPresenter.carouselAdapter;
    waitFor("home's page, built after its limit-0 refresh", () -> pages.getFragmentAt(0) != null && pages.getFragmentAt(0).getSection() != null);
    // Kept so that the next wait can require a different page-0 fragment, which means the page was
    // rebuilt after the section was added.
    unnamed.TopicSpacePage opened = pages.getFragmentAt(0);
    // blockingFirst waits until adding the Technology topic completes before the test polls for
    // the rebuilt page.
    unnamed.HomeRequests.addSection(new unnamed.Section(false, "flipboard/topic%2Ftechnology", "topic", "Technology", "flipboard", null), "toc").blockingFirst();
    waitFor("home's page built again, after its next limit-0 refresh",
        () -> pages.getFragmentAt(0) != opened && pages.getFragmentAt(0) != null && pages.getFragmentAt(0).getSection() != null);
    // shows requires the second story's title and a loaded picture, so the widget was not reset to
    // the top story.
    assertTrue(shows(widgets.getViewFor(id), "Night trains return to the northern line")); // not the loading layout
  }

  /** Signs the reader in, places a small widget and steps it on to the feed's second story; returns home. */
  private unnamed.Section signInAndPlaceAWidgetOnTheSecondStory() throws Exception {
    backend = FlapBackend.startForApp();
    backend.createAccount("reader@example.com", "secret12");
    flipboard.app.TestSignIn.signIn("reader@example.com", "secret12");
    // The account's cover story section is the home feed; the wait needs its load finished and its
    // items present.
    unnamed.Section home = unnamed.AppSessionManager.instance.getCurrentAccount().coverStorySection;
    waitFor("sign-in's load of home", () -> !home.inProgress.get() && !home.items.isEmpty());
    Context context = RuntimeEnvironment.getApplication();
    ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(context));
    // Stored in the field so that the calling test can reach this widget's id.
    placed = widgets.createWidget(FlipboardWidgetSmall.class, R.layout.appwidget_loading_small);
    waitForStory(widgets, placed, "City council approves the new river park");
    widgets.getViewFor(placed).findViewById(R.id.widget_chevron_next).performClick(); // the reader steps on to the next story
    waitForStory(widgets, placed, "Night trains return to the northern line");
    return home;
  }

  /** Waits for the widget to show the story with its picture: its draw, picture load included, is over. */
  private static void waitForStory(ShadowAppWidgetManager widgets, int id, String title) throws InterruptedException {
    // The quoted title names the condition in the timeout message.
    waitFor("\"" + title + "\" with its picture on the widget", () -> shows(widgets.getViewFor(id), title));
  }

  /** Waits (at most 30 s) for an update, failing with its name when it never comes. */
  private static void waitFor(String what, java.util.function.BooleanSupplier done) throws InterruptedException {
    // Runs at most 600 rounds of idling and a 50 ms sleep; the final assertTrue checks the
    // condition once more, so success on the last round still passes.
    for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(50);
    }
    assertTrue("timed out waiting for " + what, done.getAsBoolean());
  }

  /**
   * A story is shown when the title text matches and the background image holds a drawable not
   * created from background_pattern, which marks a loaded picture.
   */
  private static boolean shows(android.view.View shown, String title) {
    android.widget.TextView text = shown.findViewById(R.id.widget_title);
    android.widget.ImageView image = shown.findViewById(R.id.widget_background_image);
    return text != null && title.equals(text.getText().toString()) && image.getDrawable() != null
        && Shadows.shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.background_pattern;
  }

  @Test
  public void unlockRightAfterInstallDoesNotRefresh() {
    Context context = placeWidget();
    // No refresh has run before this unlock broadcast, and none may follow from it: the alarm
    // manager must have nothing scheduled.
    context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT).setClass(context, FlipboardWidgetManager.AlarmReceiver.class));
    ShadowLooper.idleMainLooper();
    assertNull(Shadows.shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
  }
}
