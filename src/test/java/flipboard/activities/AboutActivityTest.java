/*
 * Resolves the about screen through the package manager and checks its layout: a column whose
 * first text is the app name and whose second is the version name, plus the screen name it
 * reports.
 */
package flipboard.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

  @Test
  public void theManifestEntryOpensAScreenWithTheAppNameAndVersion() throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class);
    ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
    // Resolving through the package manager shows the activity is declared in the manifest, not
    // merely constructible.
    assertEquals(AboutActivity.class.getName(), info.activityInfo.name);
    AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
    ViewGroup content = activity.findViewById(android.R.id.content);
    ViewGroup column = (ViewGroup) content.getChildAt(0);
    assertEquals(activity.getString(flipboard.app.R.string.app_name), ((TextView) column.getChildAt(0)).getText().toString());
    // String.valueOf on both sides lets a null version name compare as the text null instead of
    // throwing.
    assertEquals(String.valueOf(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName),
        String.valueOf(((TextView) column.getChildAt(1)).getText()));
    assertEquals("about", activity.getScreenName());
  }
}
