/*
 * Opens JsonExplorerActivity in two ways. With OpenMode.ALL_SECTIONS it should list one row per
 * section of the current user under the json_explorer title. Without extra_display_type it should
 * finish during setup.
 */
package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import flipboard.app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppSessionManager;
import unnamed.OpenMode;

@RunWith(RobolectricTestRunner.class)
public class JsonExplorerActivityTest {

  @Test
  public void allSectionsListsTheUsersSections() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), JsonExplorerActivity.class)
        .putExtra("extra_display_type", OpenMode.ALL_SECTIONS);
    JsonExplorerActivity activity = Robolectric.buildActivity(JsonExplorerActivity.class, intent).setup().get();
    assertFalse(activity.isFinishing());
    // The expected count comes from the session's user at run time, so the check holds however
    // many sections that user has, including zero.
    assertEquals(AppSessionManager.instance.getUser().sections.size(), activity.getListView().getAdapter().getCount());
    assertEquals(activity.getString(R.string.json_explorer), activity.getToolbar().getTitle().toString());
  }

  @Test
  public void missingDisplayTypeFinishes() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), JsonExplorerActivity.class);
    assertTrue(Robolectric.buildActivity(JsonExplorerActivity.class, intent).setup().get().isFinishing());
  }
}
