/*
 * Robolectric tests drive CreateCustomMagazineActivity through its three magazine_type modes, each
 * built from the one intent helper, and check the starting UI, the discard prompt on back and the
 * create path. The two create tests start a local FlapBackend, click create and wait in
 * awaitResult until the screen sets its result. They then query the back end over HTTP to confirm
 * what it stored. The board test first sends a board-page row through BoardSelectionHandler and
 * stops its back end in a finally block.
 */
package flipboard.createMagazine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import android.view.View;
import flipboard.gui.board.BoardsRecyclerView;
import flipboard.model.TopicInfo;
import java.util.ArrayList;
import unnamed.BoardSelectionHandler;
import backend.FlapBackend;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CreateCustomMagazineActivityTest {

  /**
   * Every test opens the screen from this intent and varies only magazine_type. The tests show 0
   * as the sources (board) mode, 1 as magazine mode and 2 as group mode. The prefilled title "My
   * picks" is what the title check and the magazine-list check expect.
   */
  private static Intent intent(int type) {
    return new Intent(RuntimeEnvironment.getApplication(), CreateCustomMagazineActivity.class)
        .putExtra("magazine_type", type)
        .putExtra("add_to_home", true)
        .putExtra("extra_nav_from", "home_carousel")
        .putExtra("extra_prefill_title", "My picks");
  }

  @Test
  public void magazineModeShowsThePrefilledTitleAndNext() {
    CreateCustomMagazineActivity activity =
        Robolectric.buildActivity(CreateCustomMagazineActivity.class, intent(1)).setup().get();
    assertFalse(activity.isFinishing());
    assertEquals("My picks", activity.getTitleView().getText().toString());
    // In magazine mode the privacy toggle starts unchecked, while group mode starts it checked.
    assertFalse(activity.getPrivacyToggle().isChecked());
    assertTrue(activity.addToHome);
  }

  @Test
  public void groupModeStartsPrivate() {
    CreateCustomMagazineActivity activity =
        Robolectric.buildActivity(CreateCustomMagazineActivity.class, intent(2)).setup().get();
    assertTrue(activity.getPrivacyToggle().isChecked());
  }

  @Test
  public void boardFromHomeIsASourcesMagazineWithoutPrivacyChoice() {
    CreateCustomMagazineActivity activity =
        Robolectric.buildActivity(CreateCustomMagazineActivity.class, intent(0)).setup().get();
    // In sources mode privacy is fixed: the label reads Private and the toggle is hidden
    // (INVISIBLE, so it still takes its space).
    assertEquals("Private", activity.getPrivacyTextView().getText().toString());
    assertEquals(View.INVISIBLE, activity.getPrivacyToggle().getVisibility());
    assertEquals("Make a magazine from sources", activity.getModeTextView().getText().toString());
  }

  @Test
  public void backWithATypedDescriptionAsksBeforeDiscarding() {
    CreateCustomMagazineActivity activity =
        Robolectric.buildActivity(CreateCustomMagazineActivity.class, intent(1)).setup().get();
    activity.getDescriptionView().setText("Stories I like");
    // Back goes through the dispatcher, and the looper is idled so that the posted confirmation
    // dialog is showing before the assertion.
    activity.getOnBackPressedDispatcher().onBackPressed();
    ShadowLooper.idleMainLooper();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertFalse(activity.isFinishing());
  }

  @Test
  public void createSendsTheMagazineAndReturnsIt() throws Exception {
    FlapBackend backend = FlapBackend.startForApp();
    CreateCustomMagazineActivity activity =
        Robolectric.buildActivity(CreateCustomMagazineActivity.class, intent(1)).setup().get();
    activity.getDescriptionView().setText("Stories I like");
    activity.getCreateButton().performClick();
    ShadowActivity shadow = awaitResult(activity);
    // -1 is Activity.RESULT_OK.
    assertEquals(-1, shadow.getResultCode());
    String id = shadow.getResultIntent().getStringExtra("magazine_id");
    // The back end's own magazine list must hold the id returned in the result intent together
    // with the prefilled title.
    String list = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "v1/getMagazines").build()).execute().body().string();
    assertTrue(list, list.contains("\"remoteid\":\"" + id + "\"") && list.contains("\"title\":\"My picks\""));
    backend.stop();
  }

  @Test
  public void boardPageRowOpensSourcesThatNextPicksAndCreateMakesTheBoard() throws Exception {
    // The board page's last row reaches the presenter, which opens this editor in sources mode.
    TopicInfo[] tapped = new TopicInfo[1];
    BoardsRecyclerView.CustomBoardInfo row = new BoardsRecyclerView.CustomBoardInfo("Find more");
    // The handler passes the tapped row straight to the callback, so the same row object should
    // arrive in tapped.
    new BoardSelectionHandler(null, board -> tapped[0] = board, (byte) 10).invoke(row);
    assertSame(row, tapped[0]);

    FlapBackend backend = FlapBackend.startForApp();
    try {
      CreateCustomMagazineActivity activity =
          Robolectric.buildActivity(CreateCustomMagazineActivity.class, intent(0)).setup().get();
      activity.getTitleView().setText("My mix");
      activity.getCreateButton().performClick();
      // In sources mode the first create click does not create anything. It flips to the extra
      // picker view, where sources are chosen.
      assertSame(activity.getExtraFlipperView(), activity.getViewFlipper().getCurrentView());
      for (String topic : new String[] {"Technology", "Science"}) {
        ArrayList<View> tags = new ArrayList<>();
        // Topic tags load asynchronously. The loop polls up to 600 times 50 ms (about 30 s) until
        // a view with the topic text exists; if none appears, get(0) throws.
        for (int i = 0; i < 600 && tags.isEmpty(); i++) {
          Thread.sleep(50);
          ShadowLooper.idleMainLooper();
          activity.getExtraFlipperView().findViewsWithText(tags, topic, View.FIND_VIEWS_WITH_TEXT);
        }
        tags.get(0).performClick();
      }
      assertEquals(2, activity.getSelectedItems().size());
      activity.getCreateButton().performClick();
      ShadowActivity shadow = awaitResult(activity);
      assertEquals(-1, shadow.getResultCode());
      assertTrue(shadow.getResultIntent().getBooleanExtra("add_to_home", false));
      String boards = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "v1/fetchBoards").build()).execute().body().string();
      // The stored board lists its topics URL-encoded, so "topic/technology" appears as
      // topic%2Ftechnology.
      assertTrue(boards, boards.contains("\"title\":\"My mix\"") && boards.contains("topic%2Ftechnology") && boards.contains("topic%2Fscience"));
    } finally {
      backend.stop();
    }
  }

  /** The screen's shadow, once the screen has set its result (the back end answered). */
  private static ShadowActivity awaitResult(CreateCustomMagazineActivity activity) throws InterruptedException {
    ShadowActivity shadow = Shadows.shadowOf(activity);
    // The loop polls up to 600 rounds of 50 ms while idling the main looper. After the time runs
    // out it returns the shadow anyway, so the caller's checks then meet a null result intent.
    for (int i = 0; i < 600 && shadow.getResultIntent() == null; i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
    return shadow;
  }
}
