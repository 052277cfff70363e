/*
 * Starts GenericActivity with an integer extra_type and checks the screen chosen for it. Type 1
 * shows the "Open a feed" debug page, with one child in the fragment container and the screen name
 * "debug_open_feed". Type 7 is not handled, so the activity finishes and reports the screen name
 * "unknown_generic".
 */
package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import flipboard.app.R;
import flipboard.gui.actionbar.FLToolbar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GenericActivityTest {

  /**
   * The helper runs the activity's lifecycle up to resume, so its views and finishing state are
   * settled when it returns.
   */
  private static GenericActivity start(int type) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenericActivity.class).putExtra("extra_type", type);
    return Robolectric.buildActivity(GenericActivity.class, intent).setup().get();
  }

  @Test
  public void debugOpenFeedPageIsShown() {
    GenericActivity activity = start(1);
    assertEquals("Open a feed", ((FLToolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildCount());
    assertEquals("debug_open_feed", activity.getScreenName());
  }

  @Test
  public void unknownTypeFinishes() {
    GenericActivity activity = start(7);
    assertTrue(activity.isFinishing());
    assertEquals("unknown_generic", activity.getScreenName());
  }
}
