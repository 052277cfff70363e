/*
 * Signs in against a local back end and waits for the News section that the server's first user
 * state supplies, then checks that it counts as followed. It then adds Technology, unfollows News,
 * and checks that News is neither followed nor found any more. The back end is stopped in finally,
 * so a failed assertion still shuts it down.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import backend.FlapBackend;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FollowedSectionsTest {

  /** A new account follows News from its first user state: News shows as followed, and unfollowing it works. */
  @Test
  public void sectionsOfTheServersUserStateAreFollowed() throws Exception {
    AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    FlapBackend backend = FlapBackend.startForApp();
    try {
      backend.createAccount("reader@example.com", "secret12");
      flipboard.app.TestSignIn.signIn("reader@example.com", "secret12");
      UserSession account = null;
      // About 30 s at most: 600 rounds of a 50 ms looper idle plus a 50 ms sleep.
      for (int i = 0; i < 600 && (account == null || account.findSection("flipboard/topic%2Fnews") == null); i++) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        Thread.sleep(50);
        // Re-read each round, because the loop condition allows it to be null before sign-in has
        // finished.
        account = AppSessionManager.instance.getCurrentAccount();
      }
      assertNotNull(account);
      Section news = account.findSection("flipboard/topic%2Fnews");
      assertNotNull(news);
      assertTrue(news.isFollowed());
      // one more followed section: the last one stays (the user state never goes empty)
      account.addSection(new Section(false, "flipboard/topic%2Ftechnology", "topic", "Technology", "flipboard", null), -1, true, true, true, "section", null, null, false);
      // blockingFirst waits for the unfollow's first result, so the checks below see its effect.
      FollowManager.unfollow("section", Collections.singletonList(news)).blockingFirst();
      assertFalse(news.isFollowed());
      assertNull(account.findSection("flipboard/topic%2Fnews"));
    } finally {
      backend.stop();
    }
  }
}
