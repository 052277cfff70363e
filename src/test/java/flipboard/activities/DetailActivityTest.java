/*
 * Drives DetailActivity under Robolectric through intents made by LinkHelper.createDetailIntent,
 * and checks what the reader sees and what reaches the back end: a promoted ad's page in the web
 * view, closing when nothing can be shown, muting a story's source, a failed like's toast, a
 * report's fields, and the share chooser's intents. storyOnItsDetailScreen seeds one topic section
 * with a single story, opens it and taps the overflow button. tap and find then walk the windows
 * that WindowManagerGlobal holds, to click entries by their shown text. Tests that use FlapBackend
 * start it and stop it themselves.
 */
package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;
import backend.FlapBackend;
import com.flipboard.share.ShareResultReceiver;
import com.google.gson.JsonObject;
import flipboard.model.FeedItem;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import unnamed.AppSessionManager;
import unnamed.LinkHelper;
import unnamed.Section;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

  @Test
  public void promotedAdOpensItsPageInTheWebView() {
    // As LinkHelper.openPromotedAd builds it.
    Intent intent = LinkHelper.createDetailIntent(RuntimeEnvironment.getApplication(), null, null, "advertisement", false)
        .putExtra("extra_item_promoted", true).putExtra("extra_referring_ad_id", 7)
        .putExtra("extra_referring_ad_type", "native").putExtra("detail_open_url", "https://example.com/ad");
    // setup() takes the activity through create, start and resume, so the web view has already
    // been asked to load a page when the checks run.
    DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    assertFalse(activity.isFinishing());
    WebView web = activity.findViewById(flipboard.app.R.id.detail_content_container_web);
    assertEquals(View.VISIBLE, web.getVisibility());
    // getLastLoadedUrl is the URL that Robolectric's shadow web view recorded from the last load
    // call, so no page is fetched here.
    assertEquals("https://example.com/ad", Shadows.shadowOf(web).getLastLoadedUrl());
  }

  @Test
  public void withNothingToShowItCloses() {
    // No section id and no open URL are given, only the item id "gone", so the intent names
    // nothing the screen can show.
    Intent intent = LinkHelper.createDetailIntent(RuntimeEnvironment.getApplication(), "gone", null, null, false);
    // Only create() runs, so the activity must already have asked to finish during onCreate.
    DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).create().get();
    assertTrue(activity.isFinishing());
  }

  /** A story of a topic, as the back end sends it (a source to mute, no related topics), opened from its section. */
  private static DetailActivity storyOnItsDetailScreen() {
    // getOrCreateSectionById returns the current account's section for this id, so the section id
    // put in the intent below resolves to the section that holds the story.
    Section section = AppSessionManager.instance.getCurrentAccount().getOrCreateSectionById("flipboard/topic%2Ftechnology");
    section.setItems(Collections.singletonList(new com.google.gson.Gson().fromJson("{\"type\":\"post\",\"id\":\"t1\","
        + "\"socialActivityId\":\"t1\",\"title\":\"A phone battery that lasts a week\",\"sourceURL\":\"https://example.com/battery\","
        + "\"sourceDomain\":\"example.com\",\"canMute\":true}", FeedItem.class)));
    // The item id t1 matches the id in the story's JSON, and the section id comes from the same
    // section the story was put in.
    Intent intent = LinkHelper.createDetailIntent(RuntimeEnvironment.getApplication(), "t1", section.toc.getRemoteid(), "section", false);
    DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    View overflow = activity.findViewById(flipboard.app.R.id.detail_action_overflow);
    // Checking the content description first gives a clear failure if the overflow button is
    // missing or relabelled, before it is clicked.
    assertEquals("More", overflow.getContentDescription());
    overflow.performClick();
    // Runs the work the click posted, so the menu is showing before the caller taps one of its
    // entries.
    ShadowLooper.idleMainLooper();
    return activity;
  }

  /** Taps the entry that shows text on the windows open (the menu, a sheet, a dialog), topmost first. */
  private static TextView tap(String text) {
    // mViews is WindowManagerGlobal's private list of window root views, oldest first. Reversing
    // it makes the latest window, such as a dialog over the menu, the first one searched.
    List<View> windows = new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
    Collections.reverse(windows);
    for (View window : windows) {
      TextView shown = find(window, text);
      if (shown == null) continue;
      // Climbs parents from the matched text until it reaches a row of an AdapterView or a
      // clickable view. A row is clicked through performItemClick, because that is what fires the
      // list's item listener. If the climb runs out of View parents, the view it stopped on is
      // clicked.
      View entry = shown;
      while (!(entry.getParent() instanceof AdapterView) && !entry.isClickable() && entry.getParent() instanceof View) entry = (View) entry.getParent();
      if (entry.getParent() instanceof AdapterView) {
        AdapterView<?> list = (AdapterView<?>) entry.getParent();
        // getPositionForView maps the row back to its adapter position. The id argument is passed
        // as 0.
        list.performItemClick(entry, list.getPositionForView(entry), 0);
      } else {
        entry.performClick();
      }
      // Runs the work the click posted, so the next window or state change is in place before the
      // caller goes on.
      ShadowLooper.idleMainLooper();
      return shown;
    }
    // Reached only when no visible TextView in any window shows exactly this text.
    throw new AssertionError("nothing shows " + text);
  }

  private static TextView find(View view, String text) {
    // A view that is not VISIBLE is skipped together with everything under it, so text on a hidden
    // menu never matches.
    if (view.getVisibility() != View.VISIBLE) return null;
    // contentEquals compares the whole text, so "Mute" does not match a view showing "Mute
    // example.com".
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
    if (view instanceof ViewGroup) {
      // Searches depth first in child order and returns the first match.
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        TextView found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  @Test
  public void showLessLikeThisMutesTheStorysSourceWhenTheSheetCloses() {
    // A fresh UserState whose mute list starts empty, set on the account so the test can read what
    // the sheet writes to it.
    flipboard.model.UserState userState = new flipboard.model.UserState(42, null);
    AppSessionManager.instance.getCurrentAccount().userState = userState;
    storyOnItsDetailScreen();
    tap("Show less like this");
    // The mute sheet names the source by the sourceDomain given in the story's JSON.
    assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Mute example.com"));
    // Tapping Mute turns the row to Unmute, but the domain is not added to the list while the
    // sheet stays open.
    assertEquals("Unmute", tap("Mute").getText().toString());
    assertTrue(userState.state.data.mutedSourceDomains.isEmpty());
    ShadowDialog.getLatestDialog().cancel(); // Back, or a swipe down
    ShadowLooper.idleMainLooper();
    // Closing the sheet commits the pending mute, adding example.com exactly once.
    assertEquals(Collections.singletonList("example.com"), userState.state.data.mutedSourceDomains);
  }

  /** A like that can't reach the back end (the network is gone) tells the reader so. */
  @Test
  public void aLikeThatFailsTellsTheReader() throws Exception {
    // The fake back end is started and stopped at once, so the like request finds no server that
    // answers.
    FlapBackend.startForApp().stop();
    DetailActivity activity = storyOnItsDetailScreen();
    // Calls the like handler directly rather than clicking a view.
    activity.getCoreActionsBar().onCoreActionClick.onLikeClick();
    // Polls up to 200 times with 50 ms sleeps (about 10 s), idling the main looper each time so
    // the failure's toast can be posted.
    for (int i = 0; i < 200 && !"Couldn't like this".equals(ShadowToast.getTextOfLatestToast()); i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
    assertEquals("Couldn't like this", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void reportSendsTheChosenReasonToTheBackEnd() throws Exception {
    FlapBackend backend = FlapBackend.startForApp();
    storyOnItsDetailScreen();
    tap("Report");
    tap("Offensive");
    tap("Report"); // the confirmation's button
    // Waits up to about 10 s for the report to reach the fake back end, then stops the back end so
    // later requests cannot change the count.
    for (int i = 0; i < 200 && backend.reports.isEmpty(); i++) Thread.sleep(50);
    backend.stop();
    assertEquals(1, backend.reports.size());
    JsonObject report = backend.reports.get(0);
    // The chosen reason Offensive is sent in lower case as the type; oid is the story's id and
    // section is the id of the section it was opened from.
    assertEquals("offensive", report.get("type").getAsString());
    assertEquals("t1", report.get("oid").getAsString());
    assertEquals("flipboard/topic%2Ftechnology", report.get("section").getAsString());
  }

  @Test
  public void shareGoesThroughTheAppsShareFlow() throws Exception {
    FlapBackend backend = FlapBackend.startForApp();
    try {
      Section section = AppSessionManager.instance.getCurrentAccount().getOrCreateSectionById("flipboard/topic%2Ftechnology");
      FeedItem item = new FeedItem();
      item.setId("t1");
      item.setType("post");
      item.setTitle("A phone battery that lasts a week");
      item.setSourceURL("https://example.com/battery");
      section.setItems(java.util.List.of(item));
      // layout_item is the navigation source, which is checked later on the chooser's callback
      // intent.
      Intent intent = LinkHelper.createDetailIntent(RuntimeEnvironment.getApplication(), "t1", section.toc.getRemoteid(), "layout_item", false);
      flipboard.app.StartApp.addSystemChooser(RuntimeEnvironment.getApplication()); // the system's share chooser, which a device has
      DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
      activity.getCoreActionsBar().onCoreActionClick.onShareClick(); // the Share button
      Intent chooser = null;
      // Sharing may finish off the main thread, so the loop sleeps and idles until a started
      // activity is recorded, for up to about 10 s.
      for (int i = 0; i < 200 && chooser == null; i++) {
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
        chooser = Shadows.shadowOf(activity).getNextStartedActivity();
      }
      assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
      Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
      // The shared text is the title, then a blank line, then the source URL.
      assertEquals("A phone battery that lasts a week\n\nhttps://example.com/battery", send.getStringExtra(Intent.EXTRA_TEXT));
      // the chooser reports the picked target back to the app (ShareResultReceiver), with the item
      PendingIntent callback = ((RoboIntentSender) chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)).getPendingIntent();
      // getSavedIntent is the intent the PendingIntent was made from. Its component shows where
      // the chooser's result is delivered.
      Intent back = Shadows.shadowOf(callback).getSavedIntent();
      assertEquals(ShareResultReceiver.class.getName(), back.getComponent().getClassName());
      // The navigation source from the detail intent travels with the callback.
      assertEquals("layout_item", back.getStringExtra("extra_nav_from"));
    } finally {
      // Stopping the back end in finally also runs when an assertion fails, so the next test does
      // not find it still running.
      backend.stop();
    }
  }
}
