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

  /** A page shown before a sign-in lists the signed-in reader's notifications. */
  @Test
  public void aPageShownBeforeASignInListsTheReadersNotifications() throws Exception {
    AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    FlapBackend backend = FlapBackend.startForApp();
    try {
      backend.createAccount("reader@example.com", "secret12");
      backend.createAccount("ana@example.com", "secret12");
      // Ana (1002) follows the reader (1001), as her people list does.
      new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(backend.url() + "v1/updateUserRelation").header("Cookie", "session=1002")
          .post(new okhttp3.FormBody.Builder().add("userid", "1001").build()).build()).execute().close();
      NotificationRepository tabs = new NotificationRepository();
      // the guest's Activity page, loaded
      StateFlow<NotificationsState> page = tabs.stateFor(NotificationTab.ACTIVITY);
      waitForLoad(page);
      flipboard.app.TestSignIn.signIn("reader@example.com", "secret12");
      // the same page, which the carousel does not bind again
      waitForLoad(page);
      assertEquals("ana followed you", page.getValue().section.items.get(0).getText());
    } finally {
      backend.stop();
    }
  }

  private static void waitForLoad(StateFlow<NotificationsState> page) throws InterruptedException {
    for (int i = 0; i < 600 && page.getValue().identifier; i++) {
      org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
      Thread.sleep(50);
    }
  }
}
