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
public class GenericFragmentActivityTest {

  @Test
  public void accountsTypeShowsTheServiceListUnderItsTitle() {
    Intent intent = GenericFragmentActivity.createIntent(
        RuntimeEnvironment.getApplication(), "Accounts", 2, "settings", 0);
    GenericFragmentActivity activity =
        Robolectric.buildActivity(GenericFragmentActivity.class, intent).setup().get();
    Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("generic_fragment_type");
    assertTrue(shown instanceof unnamed.ServiceListFragment);
    assertEquals("Accounts", ((flipboard.gui.actionbar.FLToolbar) activity.findViewById(flipboard.app.R.id.toolbar)).getTitle().toString());
  }
}
