/*
 * Runs FirstLaunchCategoryPickerActivity on a large screen (the class's sw720dp qualifier), using
 * LinkHelper's first-launch intent. The first page shown is the cover, with flipView2 as the
 * content view's first child. Continue, with the category already selected, opens
 * TabletTocActivity marked as coming from first launch.
 */
package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import unnamed.LinkHelper;
import unnamed.PageType;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp")
public class FirstLaunchCategoryPickerActivityTest {

  @Test
  public void firstLaunchOnLargeScreenShowsTheCoverPage() {
    Intent intent = LinkHelper.createFirstLaunchIntent(RuntimeEnvironment.getApplication(), "firstlaunch");
    FirstLaunchCategoryPickerActivity activity =
        Robolectric.buildActivity(FirstLaunchCategoryPickerActivity.class, intent).setup().get();
    assertFalse(activity.isFinishing());
    assertEquals(activity.flipView2, ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    assertEquals(PageType.cover, activity.currentPageType);
  }

  @Test
  public void continueWithThePreselectedCategoryOpensTheTabletHome() {
    Intent intent = LinkHelper.createFirstLaunchIntent(RuntimeEnvironment.getApplication(), "firstlaunch");
    FirstLaunchCategoryPickerActivity activity =
        Robolectric.buildActivity(FirstLaunchCategoryPickerActivity.class, intent).setup().get();
    // Continue is enabled without any tap, which shows that a category is selected when the screen
    // opens.
    assertTrue(activity.pagerAdapter.continueButton.isEnabled());
    activity.pagerAdapter.continueButton.performClick();
    Intent home = Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals(flipboard.home.TabletTocActivity.class.getName(), home.getComponent().getClassName());
    // from_first_launch defaults to false here, so the check passes only if the extra is set to
    // true.
    assertTrue(home.getBooleanExtra("from_first_launch", false));
  }
}
