package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import backend.FlapBackend;
import flipboard.app.R;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.toolbox.usage.UsageEvent;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The Edit Home sheet of a reader who follows News, Technology and Science: its rows, a row's remove, a drag. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesReorderSheetTest {
  @org.junit.Rule public final flipboard.app.DestroyLeftActivities leftActivities = new flipboard.app.DestroyLeftActivities(); // its home carousel ends with the test
  private FlapBackend backend;
  private UserSession account;
  private FavoritesReorderSheet sheet;
  private RecyclerView list;

  @Before
  public void openSheet() throws Exception {
    AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    backend = FlapBackend.startForApp();
    backend.createAccount("reader@example.com", "secret12");
    flipboard.app.TestSignIn.signIn("reader@example.com", "secret12");
    for (int i = 0; i < 600 && (account == null || account.findSection("flipboard/topic%2Fnews") == null); i++) {
      idle();
      account = AppSessionManager.instance.getCurrentAccount();
    }
    for (String topic : new String[] {"Technology", "Science"}) {
      account.addSection(new Section(false, "flipboard/topic%2F" + topic.toLowerCase(), "topic", topic, "flipboard", null), -1, true, true, true, "section", null, null, false);
    }
    HomeCarouselActivity activity = Robolectric.buildActivity(HomeCarouselActivity.class, LaunchIntents.create(RuntimeEnvironment.getApplication(), "startup")).setup().get();
    sheet = new FavoritesReorderSheet(activity, UsageEvent.MethodEventData.home_carousel, null);
    sheet.show();
    list = sheet.getContentView().findViewById(R.id.favorites_reorder_recycler_view);
    for (int i = 0; i < 100 && list.getChildCount() < 4; i++) idle();
  }

  @After
  public void stop() throws Exception {
    backend.stop();
  }

  @Test
  public void rowsHaveAHeightAndARowsRemoveTakesItsSectionOffHome() throws Exception {
    assertEquals(4, list.getChildCount());
    for (int i = 0; i < 4; i++) assertTrue(list.getChildAt(i).getHeight() > 0);
    assertEquals("3 of 10", sheet.getCountView().getText().toString());
    Section technology = account.findSection("flipboard/topic%2Ftechnology");
    row(sheet.getItems().indexOf(sheet.getItems().stream().filter(item -> item instanceof ReorderItem && ((ReorderItem) item).getSection() == technology).findFirst().get())).getItemLayout().getRemoveButton().performClick();
    for (int i = 0; i < 600 && !"2 of 10".contentEquals(sheet.getCountView().getText()); i++) idle();
    // Off home: no longer among the followed sections (findSection also finds one that a feed item made pending since).
    assertTrue(account.sections.stream().noneMatch(section -> section.isSameRemoteId(technology)));
    assertEquals("2 of 10", sheet.getCountView().getText().toString());
  }

  @Test
  public void draggingScienceAboveTechnologyReordersTheRowsAndSendsMoveSection() throws Exception {
    dragScienceAboveTechnology();
    assertEquals("Science", ((ReorderItem) sheet.getItems().get(2)).getSection().getTitleForDisplay());
    assertEquals("Technology", ((ReorderItem) sheet.getItems().get(3)).getSection().getTitleForDisplay());
    // The stand-in keeps the new order in the reader's user state.
    assertTrue(awaitState("(?s)science.*technology", false));
  }

  @Test
  public void aSectionUpdateAfterTheDragKeepsTheDraggedOrder() throws Exception {
    dragScienceAboveTechnology();
    // The session announces a section's change; the sheet rebuilds its rows from the reader's sections.
    Object before = sheet.getItems().get(2);
    UserSession.eventBus.post(new SectionChangedAction(account, account.findSection("flipboard/topic%2Fnews")));
    for (int i = 0; i < 100 && sheet.getItems().get(2) == before; i++) idle();
    assertEquals("Science", ((ReorderItem) sheet.getItems().get(2)).getSection().getTitleForDisplay());
    assertEquals("Technology", ((ReorderItem) sheet.getItems().get(3)).getSection().getTitleForDisplay());
  }

  @Test
  public void anEarlierUploadsAnswerAfterTheDragKeepsTheDraggedOrder() throws Exception {
    flipboard.model.UserState sent = account.userState; // the added sections, Technology before Science, as uploaded
    dragScienceAboveTechnology();
    // That upload's answer comes only now, while the drag's own snapshot waits its 5 s to upload.
    account.saveUserState(sent).blockingSubscribe();
    assertEquals("Science", account.sections.get(2).getTitleForDisplay());
    for (int i = 0; i < 10; i++) idle(); // the sheet would rebuild on a SectionsChangedEvent
    assertEquals("Science", ((ReorderItem) sheet.getItems().get(2)).getSection().getTitleForDisplay());
  }

  /** The reader's finger: down on Science's drag handle, up by more than a row, then up. */
  private void dragScienceAboveTechnology() throws Exception {
    // The app's upload of the added sections has reached the stand-in, and the app has taken in its answer: an answer
    // taken in after the drag would put the uploaded order back over it (applyServerState), as on a device.
    assertTrue(awaitState("(?s)technology.*science", true));
    View handle = row(3).getItemLayout().getReorderHandleView();
    float x = row(3).itemView.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
    float y = row(3).itemView.getTop() + handle.getTop() + handle.getHeight() / 2f;
    float rowHeight = row(3).itemView.getHeight();
    touch(MotionEvent.ACTION_DOWN, x, y);
    for (int step = 1; step <= 8; step++) touch(MotionEvent.ACTION_MOVE, x, y - rowHeight * 1.1f * step / 8);
    touch(MotionEvent.ACTION_UP, x, y - rowHeight * 1.1f);
  }

  /** Whether the reader's user state on the stand-in comes to match the pattern (in at most 30 s); with taken, that revision is the app's state too. */
  private boolean awaitState(String pattern, boolean taken) throws Exception {
    okhttp3.Request fetch = new okhttp3.Request.Builder().url(backend.url() + "v1/fetchUserState").header("Cookie", "session=" + account.userId).build();
    for (int i = 0; i < 300; i++) {
      try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(fetch).execute()) {
        String state = response.body().string();
        if (java.util.regex.Pattern.compile(pattern).matcher(state).find() && (!taken || account.userState != null && state.contains("\"revision\":" + account.userState.getRevision() + ","))) return true;
      }
      idle();
    }
    return false;
  }

  private FavoriteViewHolder row(int position) {
    FavoriteViewHolder holder = (FavoriteViewHolder) list.findViewHolderForAdapterPosition(position);
    assertNotNull(holder);
    return holder;
  }

  private void touch(int action, float x, float y) throws InterruptedException {
    long now = SystemClock.uptimeMillis();
    MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
    list.dispatchTouchEvent(event);
    event.recycle();
    idle();
  }

  private static void idle() throws InterruptedException {
    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    Thread.sleep(50);
  }
}
