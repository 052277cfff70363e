/*
 * Opens the debug layout screen under Robolectric and checks that its settings list holds one row
 * for each entry of PageTemplates.templates.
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
public class DebugLayoutActivityTest {

  @Test
  public void listsTheLayoutTemplates() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebugLayoutActivity.class);
    DebugLayoutActivity activity = Robolectric.buildActivity(DebugLayoutActivity.class, intent).setup().get();
    ListView list = activity.findViewById(R.id.settings_listview);
    // The check for at least one row keeps the size comparison below from passing when both the
    // template list and the adapter are empty.
    assertTrue(list.getAdapter().getCount() > 0);
    assertEquals(unnamed.PageTemplates.templates.size(), list.getAdapter().getCount());
  }
}
