/*
 * Starts the local FlapBackend and signs a reader in. It then builds the home carousel, logs the
 * reader out, and checks that the profile page home keeps switches to the signed-out state: Share
 * hidden, sign-up prompt shown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import backend.FlapBackend;
import flipboard.app.R;
import flipboard.gui.board.HomeCarouselActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ProfileViewTest {
  @org.junit.Rule public final flipboard.app.DestroyLeftActivities leftActivities = new flipboard.app.DestroyLeftActivities(); // its home carousel ends with the test

  /** Log out turns the profile page that home keeps to the signed-out state: the sign-up prompt, no Share. */
  @Test
  public void logOutShowsTheSignedOutStateOnHomesProfilePage() throws Exception {
    AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    FlapBackend backend = FlapBackend.startForApp();
    try {
      backend.createAccount("reader@example.com", "secret12");
      flipboard.app.TestSignIn.signIn("reader@example.com", "secret12");
      HomeCarouselActivity home = Robolectric.buildActivity(HomeCarouselActivity.class,
          HomeCarouselActivity.createIntent(RuntimeEnvironment.getApplication(), "startup", null)).setup().get();
      // Share is found before logout and held across it, so the later check is on the same view
      // instance.
      View share = home.findViewById(R.id.profile_page_header_share_profile);
      assertEquals(View.VISIBLE, share.getVisibility());

      AppSessionManager.instance.logout(null);
      // Idling the main looper runs the work queued on it, so the view changes that follow the
      // logout are applied before the checks.
      ShadowLooper.idleMainLooper();
      assertEquals(View.GONE, share.getVisibility());
      View signUp = home.findViewById(R.id.profile_anonymous_signup_button);
      assertNotNull(signUp);
      // The visibility checked is the sign-up button's parent's, not the button's own.
      assertEquals(View.VISIBLE, ((View) signUp.getParent()).getVisibility());
    } finally {
      // Inside finally, so a failed assertion still cancels the session timer and shuts the server
      // down.
      backend.stop();
    }
  }
}
