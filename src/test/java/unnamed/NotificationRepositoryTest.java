package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import backend.FlapBackend;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationRepositoryTest {

  /** Logging out and in as another reader gives the notifications tabs afresh: the earlier reader's are not kept. */
  @Test
  public void tabsStartAfreshWhenAnotherReaderLogsIn() throws Exception {
    AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    FlapBackend backend = FlapBackend.startForApp();
    try {
      backend.createAccount("first@example.com", "secret12");
      backend.createAccount("second@example.com", "secret12");
      NotificationRepository tabs = NotificationRepository.instance;
      logIn("first@example.com");
      Section firstReaders = tabs.sectionFor(NotificationTab.ACTIVITY);
      assertEquals(AppSessionManager.instance.getCurrentAccount().userId, tabs.lastUid);

      AppSessionManager.instance.logout(null);
      assertEquals("0", tabs.lastUid);
      logIn("second@example.com");
      assertEquals(AppSessionManager.instance.getCurrentAccount().userId, tabs.lastUid);
      assertNotSame(firstReaders, tabs.sectionFor(NotificationTab.ACTIVITY));
    } finally {
      backend.stop();
    }
  }

  private static void logIn(String email) throws Exception {
    boolean[] signedIn = {false};
    AuthFlow.requestLogin(new LoginCredentials(email, "secret12", false, false), new LoginListener() {
      @Override public void onLoginFailed(String message) {}
      @Override public void onLoginComplete(SocialProvider service, boolean isExistingAccount, LoginCredentials credentials) {
        signedIn[0] = true;
      }
    });
    for (int i = 0; i < 600 && !signedIn[0]; i++) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
      Thread.sleep(50);
    }
  }
}
