/*
 * Asks the package manager which launcher entries the app exposes, before and after the
 * LaunchActivityAliasForBriefing alias is enabled.
 */
package flipboard.activities;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityAliasForBriefingTest {

  /**
   * Queries the MAIN/LAUNCHER activities of flipboard.app and formats each one as "name>target".
   * The target is the alias's targetActivity, or the name itself for an ordinary activity, so
   * LaunchActivity yields
   * "flipboard.activities.LaunchActivity>flipboard.activities.LaunchActivity".
   */
  private static List<String> launcherEntries(PackageManager pm) {
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("flipboard.app");
    List<String> names = new ArrayList<>();
    for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
      names.add(info.activityInfo.name + ">" + (info.activityInfo.targetActivity == null ? info.activityInfo.name : info.activityInfo.targetActivity));
    }
    return names;
  }

  @Test
  public void theDrawerIconAppearsOnlyOnceEnabledAndOpensTheLaunchTrampoline() {
    PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
    String alias = "flipboard.activities.LaunchActivityAliasForBriefing";
    // Before anything is enabled, LaunchActivity is the only entry, so the alias starts out
    // disabled.
    assertEquals(List.of(LaunchActivity.class.getName() + ">" + LaunchActivity.class.getName()), launcherEntries(pm));
    // what LauncherShortcutHelper.updateLauncherAlias sets when the drawer icon is wanted
    pm.setComponentEnabledSetting(new ComponentName("flipboard.app", alias),
        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    // Once the alias is enabled with DONT_KILL_APP, there are two entries, and the new one opens
    // LaunchActivity.
    List<String> entries = launcherEntries(pm);
    assertEquals(2, entries.size());
    assertEquals(true, entries.contains(alias + ">" + LaunchActivity.class.getName()));
  }
}
