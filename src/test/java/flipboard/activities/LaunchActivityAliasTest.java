/*
 * Resolves an explicit intent for flipboard.activities.LaunchActivityAlias and checks that its
 * targetActivity is LaunchActivity. It then starts LaunchActivity with that intent and expects the
 * first-launch cover to open, as it does on a first run.
 */
package flipboard.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityAliasTest {

  @Test
  public void theCompanionsExplicitIntentReachesTheLaunchTrampoline() {
    // as BriefingNavigation builds it
    Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("flipboard.app", "flipboard.activities.LaunchActivityAlias");
    // resolveActivity returns the alias's ActivityInfo, whose targetActivity names the class that
    // actually runs.
    ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
    assertEquals(LaunchActivity.class.getName(), info.targetActivity);
    // Robolectric builds the target class directly, so the intent's component is switched to that
    // class first.
    LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class,
        intent.setClassName("flipboard.app", info.targetActivity)).setup().get();
    assertEquals(FirstLaunchCoverActivity.class.getName(),
        Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
