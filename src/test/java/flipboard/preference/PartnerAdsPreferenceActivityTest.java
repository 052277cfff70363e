/*
 * Launches the partner-ads settings activity and checks which fragment it shows.
 */
package flipboard.preference;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import flipboard.app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.FlintSettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class PartnerAdsPreferenceActivityTest {

  @Test
  public void partnerAdsScreenShowsItsSettings() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartnerAdsPreferenceActivity.class);
    PartnerAdsPreferenceActivity activity =
        Robolectric.buildActivity(PartnerAdsPreferenceActivity.class, intent).setup().get();
    // setup() runs create through resume, so the partner settings fragment must already be in the
    // fragment container by then.
    assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
        instanceof FlintSettingsFragment);
  }
}
