package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.fragment.app.Fragment;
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
    assertEquals("home", shown.getArguments().getString("extra_nav_from"));
    assertEquals("Profile", String.valueOf(
        ((flipboard.gui.actionbar.FLToolbar) activity.findViewById(flipboard.app.R.id.toolbar)).getTitle()));
  }
}
