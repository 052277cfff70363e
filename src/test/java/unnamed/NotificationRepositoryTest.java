package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import backend.FlapBackend;
import java.util.concurrent.TimeUnit;
import kotlinx.coroutines.flow.StateFlow;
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
      // the Activity page, as the notifications screen binds it, shows the first reader's notifications
      StateFlow<NotificationsState> page = tabs.stateFor(NotificationTab.ACTIVITY);
      Section firstReaders = page.getValue().section;
      assertEquals(AppSessionManager.instance.getCurrentAccount().userId, tabs.lastUid);

      AppSessionManager.instance.logout(null);
      assertEquals("0", tabs.lastUid);
      logIn("second@example.com");
      assertEquals(AppSessionManager.instance.getCurrentAccount().userId, tabs.lastUid);
      // the same page now shows the tab's new section, not the first reader's
      assertNotSame(firstReaders, page.getValue().section);
      assertSame(tabs.sectionFor(NotificationTab.ACTIVITY), page.getValue().section);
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
