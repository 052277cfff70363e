/*
 * Exercises the large-screen table of contents under sw720dp or a 1280x800 landscape
 * configuration, with launch intents built by LaunchIntents.create. The tests cover launch
 * routing, notification and explore requests, the cover-story refresh, the profile panel and the
 * tile menus. Tests that need a signed-in reader go through signedInToc, which starts a local
 * backend, signs in, waits for the default News section and keeps the backend in a field so that
 * stopBackend stops it after the test. Those tests pause the choreographer, so frame work only
 * runs when a test idles the main looper itself.
 */
package flipboard.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import backend.FlapBackend;
import flipboard.gui.toc.CoverPage;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AppPreferences;
import unnamed.LaunchIntents;
import unnamed.LinkHelper;
import unnamed.ToastUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp")
public class TabletTocActivityTest {
  /**
   * Set only by signedInToc; retryRefreshesTheCoverStories declares its own local backend and
   * stops it in finally, so this field stays null for that test.
   */
  private FlapBackend backend;

  @Test
  public void normalLaunchOnLargeScreenShowsTheTableOfContents() {
    // Cleared before the intent is built, because the assertion below expects LaunchIntents to
    // resolve to TabletTocActivity when this preference is false.
    AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    Intent intent = LaunchIntents.create(RuntimeEnvironment.getApplication(), "startup");
    assertEquals(TabletTocActivity.class.getName(), intent.getComponent().getClassName());
    // Not made visible: the cover page's 10 s image animation redraws frame after frame, and
    // Robolectric's clock does not move while it drains the frames.
    TabletTocActivity activity = Robolectric.buildActivity(TabletTocActivity.class, intent)
        .create().start().postCreate(null).resume().get();
    assertFalse(activity.isFinishing());
    assertNotNull(activity.getTocViews().flipView.getParent());
  }

  @Test
  public void notificationsActionOpensTheNotificationsPanel() {
    AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    Intent intent = LaunchIntents.create(RuntimeEnvironment.getApplication(), "widget")
        .putExtra("extra_action_name", "NOTIFICATIONS");
    TabletTocActivity activity = Robolectric.buildActivity(TabletTocActivity.class, intent)
        .create().start().postCreate(null).resume().get();
    // Runs the work posted during launch; after it the notifications fragment must be attached and
    // the action extra must have been removed from the activity's intent.
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("notifications"));
    assertEquals(null, activity.getIntent().getStringExtra("extra_action_name"));
  }

  /** Explore reaches the open screen (onNewIntent); notifications start the screen anew, whose onCreate shows them. */
  @Test
  public void exploreReachesTheOpenScreenAndOtherRequestsStartItAnew() {
    AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    ActivityController<TabletTocActivity> controller = Robolectric.buildActivity(TabletTocActivity.class,
        LaunchIntents.create(RuntimeEnvironment.getApplication(), "startup")).create().start().postCreate(null).resume();
    TabletTocActivity activity = controller.get();
    LinkHelper.openNotifications(activity, null, "toc");
    // getNextStartedActivity removes the intent it returns, so the later call for the explore
    // intent does not see this one again.
    Intent notifications = Shadows.shadowOf(activity).getNextStartedActivity();
    ActivityInfo info = notifications.resolveActivityInfo(activity.getPackageManager(), 0);
    // A LAUNCH_MULTIPLE manifest entry combined with the absence of FLAG_ACTIVITY_SINGLE_TOP means
    // the notifications request builds a fresh instance instead of reaching the open one through
    // onNewIntent.
    assertEquals(ActivityInfo.LAUNCH_MULTIPLE, info.launchMode);
    assertEquals(0, notifications.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);
    ToastUtils.openContentGuide(activity, null, "toc");
    Intent explore = Shadows.shadowOf(activity).getNextStartedActivity();
    assertTrue((explore.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
    // Delivers the explore intent the way a single-top relaunch does: pause, onNewIntent and
    // resume on the same instance. The search fragment must then be attached to that instance.
    controller.pause().newIntent(explore).resume();
    ShadowLooper.idleMainLooper();
    assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("search"));
  }

  /** A refresh of the cover's section (Retry) ends, and the cover page shows its stories again. */
  @Test
  @Config(qualifiers = "w1280dp-h800dp-land")
  public void retryRefreshesTheCoverStories() throws Exception {
    AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    ShadowChoreographer.setPaused(true); // frames come with the steps below (the cover animates without end)
    FlapBackend backend = FlapBackend.startForApp();
    try {
      backend.createAccount("reader@example.com", "secret12");
      flipboard.app.TestSignIn.signIn("reader@example.com", "secret12");
      TabletTocActivity activity = Robolectric.buildActivity(TabletTocActivity.class,
          LaunchIntents.create(RuntimeEnvironment.getApplication(), "startup")).setup().get();
      // The cover page sits somewhere inside the decor view tree, so coverPage searches it
      // depth-first.
      CoverPage cover = coverPage(activity.getWindow().getDecorView());
      assertNotNull(cover);
      assertTrue(showsStories(cover));
      // Retry refreshes the shown sections, the cover's among them (wasAutoRefresh=false)
      cover.getCoverItems().clear();
      unnamed.FeedSectionUpdater.refreshSection(unnamed.AppSessionManager.instance.getCurrentAccount().coverStorySection, false, false);
      assertTrue(showsStories(cover));
    } finally {
      // Runs even when an assertion fails, so the local backend is always shut down.
      backend.stop();
    }
  }

  /** The profile panel's Make a magazine opens the magazine's creation, as the phone's profile tab does. */
  @Test
  @Config(qualifiers = "w1280dp-h800dp-land")
  public void profilePanelsMakeAMagazineOpensItsCreation() throws Exception {
    TabletTocActivity activity = signedInToc();
    unnamed.ProfileTocDialogFragment panel = new unnamed.ProfileTocDialogFragment();
    panel.showNow(activity.getSupportFragmentManager(), "profile");
    // The click goes to the panel's floating action button inside the fragment that showNow
    // attached right away.
    panel.getView().findViewById(flipboard.app.R.id.magazine_grid_floating_action_button).performClick();
    assertEquals(com.flipboard.composeBridge.ComposeBridgeActivity.class.getName(),
        Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  /** A tile's long press opens its menu: Move to top puts its section first, Unfollow takes another off. */
  @Test
  @Config(qualifiers = "w1280dp-h800dp-land")
  public void aTilesMenuMovesItsSectionToTopAndUnfollowsIt() throws Exception {
    TabletTocActivity activity = signedInToc("Technology", "Science");
    unnamed.UserSession account = unnamed.AppSessionManager.instance.getCurrentAccount();
    RecyclerView grid = activity.findViewById(flipboard.app.R.id.toc_recyclerview);
    // The fourth tile is chosen. After Move to top, the section must be at index 1 of
    // account.sections, not index 0.
    unnamed.Section moved = chooseInMenu(grid, 3, "Move to top"); // Cover Stories, News, Technology, Science
    assertEquals("Science", moved.getTitle());
    assertEquals(moved, account.sections.get(1));
    // The unfollow completes later, so the loop idles the looper in 50 ms steps, up to 100 times,
    // until the section leaves the account's list.
    unnamed.Section unfollowed = chooseInMenu(grid, 2, "Unfollow");
    for (int i = 0; i < 100 && account.sections.contains(unfollowed); i++) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    assertFalse(account.sections.contains(unfollowed));
  }

  /** The For You tile's menu offers neither Add to magazine nor Share: its section (cover stories) has no web link. */
  @Test
  @Config(qualifiers = "w1280dp-h800dp-land")
  public void theForYouTilesMenuOffersNoFlipOrShare() throws Exception {
    TabletTocActivity activity = signedInToc();
    unnamed.Section forYou = unnamed.AppSessionManager.instance.getCurrentAccount().coverStorySection;
    // Advances looper time in 50 ms steps, up to 600 times, until the section reports it is not
    // shareable, so the menu is built from that state.
    for (int i = 0; i < 600 && forYou.isShareable(); i++) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    // An empty title clicks no row as long as no menu row has an empty title, so this call only
    // opens the tile's menu.
    chooseInMenu(activity.findViewById(flipboard.app.R.id.toc_recyclerview), 0, "");
    ListView menu = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    assertEquals(1, menu.getAdapter().getCount()); // Unfollow alone
  }

  /** Long-presses the grid's tile at the position, taps the row of its menu that reads the title and gives the tile's section. */
  private static unnamed.Section chooseInMenu(RecyclerView grid, int position, String title) {
    // Idling runs pending adapter work. The grid is then measured and laid out by hand at 1280x800
    // so that its view holders are bound, because findViewHolderForAdapterPosition only finds
    // laid-out children and would otherwise give null.
    ShadowLooper.idleMainLooper();
    grid.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    grid.layout(0, 0, 1280, 800);
    View tile = grid.findViewHolderForAdapterPosition(position).itemView;
    assertTrue(tile.performLongClick());
    ListView menu = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    // The popup's adapter holds MenuItem objects. Every row whose title matches is clicked,
    // because the loop does not stop at the first match.
    for (int i = 0; i < menu.getAdapter().getCount(); i++) {
      if (title.equals(String.valueOf(((MenuItem) menu.getAdapter().getItem(i)).getTitle()))) menu.performItemClick(null, i, i);
    }
    ShadowLooper.idleMainLooper();
    // The cast requires that the grid's item views are TocGridTile instances.
    return ((unnamed.TocGridTile) tile).getSection();
  }

  /** The table of contents of a new reader (who follows News) who also follows the given topics. */
  private TabletTocActivity signedInToc(String... topics) throws Exception {
    AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    ShadowChoreographer.setPaused(true);
    // Kept in the field so stopBackend can stop it after the test, even when the test fails.
    backend = FlapBackend.startForApp();
    backend.createAccount("reader@example.com", "secret12");
    flipboard.app.TestSignIn.signIn("reader@example.com", "secret12");
    unnamed.UserSession account = unnamed.AppSessionManager.instance.getCurrentAccount();
    // A new account follows News only after its sections sync, so the loop advances the looper in
    // 50 ms steps, up to 600 times, until that section exists.
    for (int i = 0; i < 600 && account.findSection("flipboard/topic%2Fnews") == null; i++) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    for (String topic : topics) {
      // The section id is the topic prefix followed by the lower-cased title, so Science ends in
      // topic%2Fscience.
      account.addSection(new unnamed.Section(false, "flipboard/topic%2F" + topic.toLowerCase(), "topic", topic, "flipboard", null), -1, true, true, true, "section", null, null, false);
    }
    return Robolectric.buildActivity(TabletTocActivity.class, LaunchIntents.create(RuntimeEnvironment.getApplication(), "startup")).setup().get();
  }

  @After
  public void stopBackend() throws Exception {
    // Null when the test did not go through signedInToc.
    if (backend != null) backend.stop();
  }

  /** Whether the cover page has stories to show, waiting for its section's update. */
  private static boolean showsStories(CoverPage cover) throws InterruptedException {
    // Each pass advances the main looper by 100 ms and then sleeps 50 ms of real time so
    // background work can post its result; 300 passes cap the wait near 15 s of real time.
    for (int i = 0; i < 300 && cover.getCoverItems().isEmpty(); i++) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(50);
    }
    return !cover.getCoverItems().isEmpty();
  }

  private static CoverPage coverPage(View view) {
    // Returns the first CoverPage found depth-first, or null if the tree has none; a view that is
    // not a ViewGroup ends the loop at once.
    if (view instanceof CoverPage) return (CoverPage) view;
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      CoverPage found = coverPage(((ViewGroup) view).getChildAt(i));
      if (found != null) return found;
    }
    return null;
  }
}
