/*
 * Starts EduFullScreenActivity under Robolectric with intents in the shape UserCommsDisplay gives
 * a full-screen EDU item. It checks the single-page sheet, the pager with one tab per page,
 * finishing when there are no pages, and the group magazine launch EDU that a signed-in home
 * carousel starts. intent() packs one drawable id, the button title, the user comm id abc and the
 * pages. That id links the screen to the callback the first test registers in
 * UserCommsDisplay.callbacks. The rule on the class destroys activities left open, such as the
 * carousel.
 */
package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import backend.FlapBackend;
import flipboard.app.StartApp;
import flipboard.createMagazine.CreateCustomMagazineActivity;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.app.R;
import flipboard.model.UserCommsPage;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AppPreferences;
import unnamed.LaunchIntents;
import unnamed.MagazineType;
import unnamed.UserCommsDisplay;

@RunWith(RobolectricTestRunner.class)
public class EduFullScreenActivityTest {
  @org.junit.Rule public final flipboard.app.DestroyLeftActivities leftActivities = new flipboard.app.DestroyLeftActivities(); // its home carousel ends with the test

  // As UserCommsDisplay builds it for a FULL_SCREEN edu item.
  private static Intent intent(ArrayList<UserCommsPage> pages) {
    ArrayList<Integer> images = new ArrayList<>();
    // A single image is passed, however many pages there are.
    images.add(android.R.drawable.screen_background_light_transparent);
    return new Intent(RuntimeEnvironment.getApplication(), EduFullScreenActivity.class)
        .putExtra("intentExtraKeyEduFullScreenImageDrawableId", images)
        .putExtra("intentExtraKeyEduFullScreenActionButtonTitle", "Got it")
        .putExtra("intentExtraKeyEduUserCommId", "abc")
        .putExtra("intentExtraKeyEduFullScreenPages", pages)
        .putExtra("intentExtraKeyEduFullScreenShowCloseButton", false);
  }

  @Test
  public void onePageShowsTheSheetAndItsButtonReportsTheResult() {
    ArrayList<UserCommsPage> pages = new ArrayList<>();
    pages.add(new UserCommsPage("p1", "New: <b>Notes</b>", null, "Write notes on stories", null, null));
    // A one-element array lets the lambda store the screen name that gets reported.
    String[] reported = new String[1];
    UserCommsDisplay.INSTANCE.callbacks.put("abc", (activity, screen) -> reported[0] = screen);

    EduFullScreenActivity activity = Robolectric.buildActivity(EduFullScreenActivity.class, intent(pages)).setup().get();
    assertFalse(activity.isFinishing());
    // The bold tags in the title are rendered as styling, so the plain text reads New: Notes.
    assertEquals("New: Notes", ((TextView) activity.findViewById(R.id.edu_full_screen_sheet_title)).getText().toString());
    // The intent passes false for the close button, so it is gone.
    assertEquals(View.GONE, activity.findViewById(R.id.edu_full_screen_close_button).getVisibility());
    activity.findViewById(R.id.edu_full_screen_sheet_action_primary).performClick();
    // The screen is reported as edu_full_screen_ followed by the comm id abc.
    assertEquals("edu_full_screen_abc", reported[0]);
  }

  @Test
  public void launchGroupMagazinesGetStartedOpensTheGroupMagazineFlowAndCloses() throws Exception {
    // do_first_launch is stored as false before the carousel starts from its launch intent.
    AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    FlapBackend backend = FlapBackend.startForApp();
    try {
      backend.createAccount("reader@example.com", "secret12");
      flipboard.app.TestSignIn.signIn("reader@example.com", "secret12");
      // A launch's home screen, notifications allowed already: its launch prompts show the back end's launch EDU.
      Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
      Robolectric.buildActivity(HomeCarouselActivity.class, LaunchIntents.create(RuntimeEnvironment.getApplication(), "startup")).setup();
      Intent started = null;
      // Polls up to 600 times (about 30 s), taking each started activity off the application's
      // list until one targets EduFullScreenActivity. Any other starts are dropped.
      for (int i = 0; i < 600 && (started == null || started.getComponent() == null || !started.getComponent().getClassName().equals(EduFullScreenActivity.class.getName())); i++) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        Thread.sleep(50);
        started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      }
      // The group magazine EDU is marked as seen by the time its screen is started.
      assertTrue(AppPreferences.get().getBoolean("has_seen_user_comm_launch_group_magazines", false));
      EduFullScreenActivity edu = Robolectric.buildActivity(EduFullScreenActivity.class, StartApp.throughParcel(started)).setup().get();
      ViewPager2 pager = edu.findViewById(R.id.edu_multipage_viewpager);
      // The EDU sent by the back end has three pages.
      assertEquals(3, pager.getAdapter().getItemCount());

      // Lets the pager bind its first page before the button inside it is looked up.
      ShadowLooper.idleMainLooper();
      pager.findViewById(R.id.edu_full_screen_sheet_action_primary).performClick();
      Intent next = Shadows.shadowOf(edu).getNextStartedActivity();
      assertEquals(CreateCustomMagazineActivity.class.getName(), next.getComponent().getClassName());
      // magazine_type must carry the group magazine's key; if the extra were missing the default
      // -1 would show.
      assertEquals(MagazineType.GroupMagazine.getKey(), next.getIntExtra("magazine_type", -1));
      assertTrue(edu.isFinishing());
    } finally {
      backend.stop();
    }
  }

  @Test
  public void noPagesFinishesAtOnce() {
    EduFullScreenActivity activity =
        Robolectric.buildActivity(EduFullScreenActivity.class, intent(new ArrayList<>())).setup().get();
    // An empty page list leaves nothing to show, so the activity finishes.
    assertTrue(activity.isFinishing());
  }

  @Test
  public void severalPagesShowAPagerWithOneTabEach() {
    ArrayList<UserCommsPage> pages = new ArrayList<>();
    pages.add(new UserCommsPage("p1", "One", null, "First", null, null));
    pages.add(new UserCommsPage("p2", "Two", null, "Second", null, null));
    EduFullScreenActivity activity = Robolectric.buildActivity(EduFullScreenActivity.class, intent(pages)).setup().get();
    androidx.viewpager2.widget.ViewPager2 pager = activity.findViewById(R.id.edu_multipage_viewpager);
    // Two pages give two pager items and two tabs.
    assertEquals(2, pager.getAdapter().getItemCount());
    assertEquals(2, ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.edu_multipage_tablayout)).getTabCount());
  }
}
