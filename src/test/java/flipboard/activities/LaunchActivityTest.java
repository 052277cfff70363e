/*
 * Each test starts LaunchActivity with a MAIN/LAUNCHER intent and checks the next activity it
 * starts. On a first run it opens FirstLaunchCoverActivity on a default screen and
 * FirstLaunchCategoryPickerActivity on an sw720dp screen. With do_first_launch set to false it
 * opens HomeCarouselActivity, tagged "startup" as flipboard_nav_from. A stored Play Store referral
 * JSON instead becomes a VIEW intent for its url and is then removed. Three of the four tests also
 * check that the activity finishes.
 */
package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

  private static Intent launcher() {
    return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
  }

  @Test
  public void firstRunOnPhoneOpensTheFirstLaunchCover() {
    LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, launcher()).setup().get();
    Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals(FirstLaunchCoverActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void launchAfterFirstLaunchOpensHome() {
    // Setting do_first_launch to false marks the first launch as done. commit() stores it before
    // the activity reads it.
    unnamed.AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, launcher()).setup().get();
    Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals(flipboard.gui.board.HomeCarouselActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("startup", next.getStringExtra("flipboard_nav_from"));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void firstRunWithAPlayStoreReferralOpensItsLinkOnce() {
    // The referral is stored as a JSON string, and its result.url becomes the data of the VIEW
    // intent.
    unnamed.AppPreferences.get().edit().putString("key_playstore_flipit_redirect",
        "{\"success\":true,\"result\":{\"url\":\"https://example.com/story\"}}").commit();
    LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, launcher()).setup().get();
    Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, next.getAction());
    assertEquals("https://example.com/story", next.getDataString());
    // The preference is gone after use, so the referral link opens only once.
    assertEquals(null, unnamed.AppPreferences.get().getString("key_playstore_flipit_redirect", null));
    assertTrue(activity.isFinishing());
  }

  @Test
  @Config(qualifiers = "sw720dp")
  public void firstRunOnLargeScreenOpensTheCategoryPicker() {
    // The sw720dp qualifier gives a large screen, where the first run goes to the category picker
    // rather than the cover.
    LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, launcher()).setup().get();
    Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals(FirstLaunchCategoryPickerActivity.class.getName(), next.getComponent().getClassName());
  }
}
