/*
 * Starts the service sign-in screen the way the sign-in deep link does and checks how it handles
 * the requested service id. A service indexed with native authentication gets the username and
 * password form. A service that is only in the bundled services list still keeps the screen open.
 * An unknown id closes it. The service index is static, so it is cleared after each test.
 */
package flipboard.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import flipboard.app.R;
import flipboard.model.ConfigService;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppSessionManager;
import unnamed.ConfigServiceIndex;

@RunWith(RobolectricTestRunner.class)
public class ServiceLoginActivityTest {

  @After
  public void reset() {
    // Both lookup maps are static; nulling them after each test keeps one test's indexed services
    // out of the next.
    ConfigServiceIndex.byId = null;
    ConfigServiceIndex.byDomain = null;
  }

  // As the showsignin deep link builds it.
  private static ServiceLoginActivity start(String service) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceLoginActivity.class)
        .putExtra("service", service)
        .putExtra("subscribe", false)
        .putExtra("extra_usage_login_opened_from", "deeplink");
    return Robolectric.buildActivity(ServiceLoginActivity.class, intent).setup().get();
  }

  @Test
  public void nativeServiceShowsTheUsernameAndPasswordForm() {
    ConfigService bluesky = new ConfigService();
    bluesky.id = "bluesky";
    bluesky.authenticationMode = "native";
    // Indexing a one-service list makes it the only known service for this test.
    ConfigServiceIndex.index(Collections.singletonList(bluesky));
    ServiceLoginActivity activity = start("bluesky");
    assertFalse(activity.isFinishing());
    assertNotNull(activity.findViewById(R.id.service_login_native_username_or_email));
    assertNotNull(activity.findViewById(R.id.service_login_native_login_button));
  }

  @Test
  public void signInLinkBeforeAnyDownloadFindsTheServiceInTheBundledList() {
    // The app's start asks for services.json (AppSessionManager.initialize); its bundled copy answers at once.
    AppSessionManager.instance.fetchFile("services.json", ConfigServiceIndex.loader);
    // Staying open shows that the service id was found.
    assertFalse(start("flickr").isFinishing());
  }

  @Test
  public void unknownServiceCloses() {
    // With nothing indexed, the id matches no service and the screen finishes during setup.
    assertTrue(start("nosuchservice").isFinishing());
  }
}
