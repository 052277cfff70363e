/*
 * ProfileActivity shows a SimpleContentGuideFragment under the tag "PROFILE". The first test
 * checks that extra_nav_from is passed into the fragment's arguments and that the toolbar title is
 * "Profile". The second subscribes to the usage event bus, turns the fragment's visible hint on
 * and then off, and expects exactly one "enter profile" event.
 */
package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import flipboard.toolbox.usage.UsageEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

  @Test
  public void showsTheProfileGuideUnderAProfileToolbar() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
        .putExtra("extra_nav_from", "home");
    ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
    Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("PROFILE");
    assertTrue(shown instanceof unnamed.SimpleContentGuideFragment);
    // The nav-from value given to the activity must reach the guide fragment's arguments
    // unchanged.
    assertEquals("home", shown.getArguments().getString("extra_nav_from"));
    assertEquals("Profile", String.valueOf(
        ((flipboard.gui.actionbar.FLToolbar) activity.findViewById(flipboard.app.R.id.toolbar)).getTitle()));
  }

  @Test
  public void hidingTheGuideLogsNoSecondProfileEnter() {
    Fragment guide = Robolectric.buildActivity(ProfileActivity.class).setup().get()
        .getSupportFragmentManager().findFragmentByTag("PROFILE");
    List<String> events = new ArrayList<>();
    // Each event is recorded as "action category". Because the subscription starts after setup,
    // only events caused by the hint changes below are counted.
    UsageEvent.Companion.getUsageManager().getEventBus().subscribe(e -> events.add(e.event_action + " " + e.event_category));
    guide.setUserVisibleHint(true);
    guide.setUserVisibleHint(false);
    // Turning the hint on logs one enter event, and turning it off must not log a second.
    assertEquals(1, java.util.Collections.frequency(events, "enter profile"));
  }
}
