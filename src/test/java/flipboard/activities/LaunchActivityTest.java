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
  @Config(qualifiers = "sw720dp")
  public void firstRunOnLargeScreenOpensTheCategoryPicker() {
    LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, launcher()).setup().get();
    Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals(FirstLaunchCategoryPickerActivity.class.getName(), next.getComponent().getClassName());
  }
}
