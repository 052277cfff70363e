/*
 * Robolectric tests that start FlipboardDreamSettings and check how a launch from outside the app
 * differs from one carrying the launched_by_flipboard_activity extra. Each test reads the outcome
 * from the process-wide AppSessionManager.instance.pendingDeepLink field.
 */
package flipboard.activities;

import static org.junit.Assert.assertEquals;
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
public class FlipboardDreamSettingsTest {

  @Test
  public void systemDreamSettingsListsTheFetchPolicies() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlipboardDreamSettings.class);
    // setup() drives the activity through create, start and resume, so the list adapter and
    // toolbar title are in place before the assertions run.
    FlipboardDreamSettings activity = Robolectric.buildActivity(FlipboardDreamSettings.class, intent).setup().get();
    ListView list = activity.findViewById(R.id.settings_listview);
    assertTrue(list.getAdapter().getCount() > 0);
    assertEquals(activity.getString(R.string.settings_daydream),
        ((flipboard.gui.actionbar.FLToolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    // Without the extra, the launch is recorded on the shared session as the "system_settings"
    // deep link.
    assertEquals("system_settings", unnamed.AppSessionManager.instance.pendingDeepLink);
  }

  @Test
  public void openedFromInsideTheAppIsNotCountedAsSystemSettings() {
    // The field is shared state, so it is cleared first; a value left by an earlier launch would
    // otherwise make the null check meaningless.
    unnamed.AppSessionManager.instance.pendingDeepLink = null;
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlipboardDreamSettings.class)
        .putExtra("launched_by_flipboard_activity", true);
    Robolectric.buildActivity(FlipboardDreamSettings.class, intent).setup();
    assertEquals(null, unnamed.AppSessionManager.instance.pendingDeepLink);
  }
}
