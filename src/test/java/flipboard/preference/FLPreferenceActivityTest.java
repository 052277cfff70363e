package flipboard.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import flipboard.app.R;
import unnamed.RadioPreferenceFragment;
import unnamed.SettingsFragment2;
import unnamed.SettingsTarget;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FLPreferenceActivityTest {

  @Test
  public void settingsLinkShowsTheMainSettings() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FLPreferenceActivity.class);
    FLPreferenceActivity activity = Robolectric.buildActivity(FLPreferenceActivity.class, intent).setup().get();
    Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    assertTrue(shown instanceof SettingsFragment2);
  }

  @Test
  public void targetScreenExtraShowsThatScreen() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FLPreferenceActivity.class)
        .putExtra("extra_target_screen", SettingsTarget.MobileData.ordinal());
    FLPreferenceActivity activity = Robolectric.buildActivity(FLPreferenceActivity.class, intent).setup().get();
    Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    assertTrue(shown instanceof RadioPreferenceFragment);
    assertEquals(activity.getString(R.string.settings_mobile_data),
        ((flipboard.gui.actionbar.FLToolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
  }
}
