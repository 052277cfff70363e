/*
 * Checks that the density settings screen, opened for a section id, stays open and fills its list
 * with at least one choice.
 */
package flipboard.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import flipboard.app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsDensityActivityTest {

  @Test
  public void densityScreenListsTheChoices() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsDensityActivity.class)
        .putExtra("extra_section_id", "auth/flipboard/coverstories");
    SettingsDensityActivity activity = Robolectric.buildActivity(SettingsDensityActivity.class, intent).setup().get();
    assertFalse(activity.isFinishing());
    ListView list = activity.findViewById(R.id.settings_listview);
    // A non-empty adapter is enough; the exact number of choices is not pinned here.
    assertTrue(list.getAdapter().getCount() > 0);
  }
}
