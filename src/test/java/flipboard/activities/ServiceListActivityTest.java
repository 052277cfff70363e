/*
 * Checks that the service-list screen, started with the extras its caller uses, shows one list
 * fragment under the SERVICE_LIST tag. The fragment gets the account id and page key under its own
 * argument names. After the screen is recreated it still holds exactly one such fragment.
 */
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
public class ServiceListActivityTest {

  @Test
  public void connectedServiceOpensItsListsWithRenamedArguments() {
    // As ServiceListFragment builds it for a connected service.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceListActivity.class)
        .putExtra("key_account_id", "twitter")
        .putExtra("key_pagekey", "getMyLists?service=twitter")
        .putExtra("key_title", (String) null);
    ServiceListActivity activity = Robolectric.buildActivity(ServiceListActivity.class, intent).setup().get();
    Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("SERVICE_LIST");
    assertTrue(shown instanceof unnamed.ServiceListDetailFragment);
    // The screen renames key_account_id to service_id and key_pagekey to pageKey; a null title
    // extra does not stop it.
    assertEquals("twitter", shown.getArguments().getString("service_id"));
    assertEquals("getMyLists?service=twitter", shown.getArguments().getString("pageKey"));
    assertTrue(shown.isAdded());
  }

  /** A rotation recreates the screen: the list it had is restored and stays the only one. */
  @Test
  public void rotationKeepsOneList() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceListActivity.class)
        .putExtra("key_account_id", "twitter")
        .putExtra("key_pagekey", "getMyLists?service=twitter");
    // recreate() tears the activity down and rebuilds it from its saved state, as a rotation does.
    ServiceListActivity activity = Robolectric.buildActivity(ServiceListActivity.class, intent).setup().recreate().get();
    int lists = 0;
    // Counts by tag across every fragment, so a restored list plus a newly added one would count
    // as two.
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      if ("SERVICE_LIST".equals(fragment.getTag())) lists++;
    }
    assertEquals(1, lists);
  }
}
