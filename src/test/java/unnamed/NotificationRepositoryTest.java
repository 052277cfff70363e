package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import backend.FlapBackend;
import kotlinx.coroutines.flow.StateFlow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
      // the repository as the app makes it at its start (the process-wide instance belongs to the first test's session)
      NotificationRepository tabs = new NotificationRepository();
      flipboard.app.TestSignIn.signIn("first@example.com", "secret12");
      // the Activity page, as the notifications screen binds it, shows the first reader's notifications
      StateFlow<NotificationsState> page = tabs.stateFor(NotificationTab.ACTIVITY);
      Section firstReaders = page.getValue().section;
      assertEquals(AppSessionManager.instance.getCurrentAccount().userId, tabs.lastUid);

      AppSessionManager.instance.logout(null);
      assertEquals("0", tabs.lastUid);
      flipboard.app.TestSignIn.signIn("second@example.com", "secret12");
      assertEquals(AppSessionManager.instance.getCurrentAccount().userId, tabs.lastUid);
      // the same page now shows the tab's new section, not the first reader's
      assertNotSame(firstReaders, page.getValue().section);
      assertSame(tabs.sectionFor(NotificationTab.ACTIVITY), page.getValue().section);
    } finally {
      backend.stop();
    }
  }
}
