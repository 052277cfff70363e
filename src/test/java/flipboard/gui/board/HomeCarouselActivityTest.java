/*
 * Starts HomeCarouselActivity under Robolectric with a startup launch intent and checks its bottom
 * navigation. It covers the tab count and selection, switching tabs by a tap or by a new intent's
 * target page index, and a section opened from the intent. It also checks the Explore and
 * notifications tabs filled from a local FlapBackend, and the bounce to the first-launch flow.
 * Every test but the last sets do_first_launch to false before starting the activity; the last
 * leaves it unset and sees the activity finish in onCreate.
 */
package flipboard.gui.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import backend.FlapBackend;
import flipboard.activities.FirstLaunchCoverActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import unnamed.AppPreferences;
import unnamed.BottomNavController;
import unnamed.LaunchIntents;

@RunWith(RobolectricTestRunner.class)
public class HomeCarouselActivityTest {
  @org.junit.Rule public final flipboard.app.DestroyLeftActivities leftActivities = new flipboard.app.DestroyLeftActivities(); // its home carousel ends with the test

  /**
   * setup() runs the whole start-up lifecycle, create through resume and visible, so the bottom
   * navigation is built and shown.
   */
  private static HomeCarouselActivity start() {
    Intent intent = LaunchIntents.create(RuntimeEnvironment.getApplication(), "startup");
    return Robolectric.buildActivity(HomeCarouselActivity.class, intent).setup().get();
  }

  @Test
  public void normalLaunchShowsFiveTabsWithHomeSelected() {
    // commit() writes the flag before the activity reads it at creation.
    AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    HomeCarouselActivity activity = start();
    assertFalse(activity.isFinishing());
    assertTrue(activity.isStartup());
    BottomNavController nav = activity.getBottomNavUiPresenter();
    // The navigation's root view has been added to a parent, so it is part of the screen.
    assertNotNull(nav.rootView.getParent());
    assertEquals(5, nav.bottomNavBar.getChildCount());
    // Index 0, the home page, is the page displayed at launch.
    assertEquals(0, nav.viewFlipper.getDisplayedChild());
  }

  @Test
  public void tappingTheFollowingTabShowsTheTableOfContents() {
    AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    BottomNavController nav = start().getBottomNavUiPresenter();
    // Child 1 of the bar is the Following tab; its tap shows flipper page 1 and makes it the
    // current item.
    nav.bottomNavBar.getChildAt(1).performClick();
    assertEquals(1, nav.viewFlipper.getDisplayedChild());
    assertEquals(nav.tocItem, nav.currentItem);
  }

  @Test
  public void newIntentWithATargetPageSwitchesToThatTab() {
    AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    Intent intent = LaunchIntents.create(RuntimeEnvironment.getApplication(), "startup");
    org.robolectric.android.controller.ActivityController<HomeCarouselActivity> controller =
        Robolectric.buildActivity(HomeCarouselActivity.class, intent).setup();
    // newIntent hands the intent to the already running activity, and the target page index 2
    // moves the flipper to the third page.
    controller.newIntent(new Intent(intent).putExtra("extra_target_page_index", 2));
    BottomNavController nav = controller.get().getBottomNavUiPresenter();
    assertEquals(2, nav.viewFlipper.getDisplayedChild());
  }

  @Test
  public void sectionRequestedByTheIntentIsOpened() {
    AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    // The section id is URL-encoded, and the launch source is "notification" rather than
    // "startup".
    Intent intent = LaunchIntents.create(RuntimeEnvironment.getApplication(), "notification")
        .putExtra("extra_section_id_to_open", "flipboard/topic%2Ftechnology");
    HomeCarouselActivity activity = Robolectric.buildActivity(HomeCarouselActivity.class, intent).setup().get();
    Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals(flipboard.activities.SectionActivity.class.getName(), next.getComponent().getClassName());
    // The extra is removed from the activity's intent once the section has been opened.
    assertFalse(activity.getIntent().hasExtra("extra_section_id_to_open"));
  }

  @Test
  public void exploreTabListsTheTopicsOfTheBackEndsContentGuide() throws Exception {
    AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    FlapBackend backend = FlapBackend.startForApp();
    try {
      BottomNavController nav = start().getBottomNavUiPresenter();
      // Child 2 of the bar is the Explore tab.
      nav.bottomNavBar.getChildAt(2).performClick();
      // The guide is downloaded on a first run: the tab fills once the download ends.
      java.util.ArrayList<android.view.View> rows = new java.util.ArrayList<>();
      for (int i = 0; i < 600 && rows.isEmpty(); i++) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // findViewsWithText appends any view whose text contains "Technology", ignoring case, and
        // the list is never cleared, so the loop ends at the first match.
        nav.viewFlipper.getCurrentView().findViewsWithText(rows, "Technology", android.view.View.FIND_VIEWS_WITH_TEXT);
        Thread.sleep(50);
      }
      assertFalse(rows.isEmpty());
    } finally {
      backend.stop();
    }
  }

  @Test
  public void notificationsActivityTabListsThatAnotherAccountFollowsTheReader() throws Exception {
    AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    // The process-wide notifications state outlives an earlier test's app in this JVM (its pages, loaded for that test's
    // reader, would be shown and never loaded again): the tabs start empty, as in a new process.
    for (String field : new String[] {"states", "sections"}) {
      // Both maps are private fields of the repository's single instance, reached by reflection
      // and emptied.
      java.lang.reflect.Field tabs = unnamed.NotificationRepository.class.getDeclaredField(field);
      tabs.setAccessible(true);
      ((java.util.Map<?, ?>) tabs.get(unnamed.NotificationRepository.instance)).clear();
    }
    FlapBackend backend = FlapBackend.startForApp();
    try {
      backend.createAccount("reader@example.com", "secret12");
      backend.createAccount("ana@example.com", "secret12");
      // Ana (1002) follows the reader (1001), as her people list does.
      okhttp3.Request follow = new okhttp3.Request.Builder().url(backend.url() + "v1/updateUserRelation").header("Cookie", "session=1002")
          .post(new okhttp3.FormBody.Builder().add("userid", "1001").build()).build();
      // The call runs synchronously, so the follow is stored before sign-in; close() releases the
      // response.
      new okhttp3.OkHttpClient().newCall(follow).execute().close();
      // The reader signs in before the activity starts, so its tabs load for that account.
      flipboard.app.TestSignIn.signIn("reader@example.com", "secret12");
      BottomNavController nav = start().getBottomNavUiPresenter();
      // Child 3 of the bar is the notifications tab.
      nav.bottomNavBar.getChildAt(3).performClick();
      assertTrue(shows(nav, "ana followed you"));
      // The Content tab has nothing: its page says so.
      ((unnamed.NotificationsView) nav.currentItem.controller).getTabLayout().getTabAt(1).select();
      assertTrue(shows(nav, "No new content"));
    } finally {
      backend.stop();
    }
  }

  /** Whether the shown page shows text, waiting for its load. */
  private static boolean shows(BottomNavController nav, String text) throws InterruptedException {
    java.util.ArrayList<android.view.View> views = new java.util.ArrayList<>();
    // The list is cleared each round because a match found earlier may still be hidden; after 600
    // rounds of 100 ms idle plus 50 ms sleep the method gives up and returns false.
    for (int i = 0; i < 600 && views.stream().noneMatch(android.view.View::isShown); i++) {
      org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
      views.clear();
      nav.viewFlipper.getCurrentView().findViewsWithText(views, text, android.view.View.FIND_VIEWS_WITH_TEXT);
      Thread.sleep(50);
    }
    return views.stream().anyMatch(android.view.View::isShown);
  }

  @Test
  public void firstLaunchBouncesToTheFirstLaunchFlow() {
    // finish() in onCreate: the system goes straight to onDestroy, so only create() runs here.
    Intent intent = LaunchIntents.create(RuntimeEnvironment.getApplication(), "startup");
    // Only create() runs, since the activity finishes during creation.
    HomeCarouselActivity activity = Robolectric.buildActivity(HomeCarouselActivity.class, intent).create().get();
    assertTrue(activity.isFinishing());
    Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
    // The activity hands off to FirstLaunchCoverActivity rather than showing the home tabs.
    assertEquals(FirstLaunchCoverActivity.class.getName(), next.getComponent().getClassName());
  }
}
