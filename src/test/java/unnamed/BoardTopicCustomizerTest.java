package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.FlapBackend;
import com.google.android.material.tabs.TabLayout;
import flipboard.activities.SectionActivity;
import flipboard.app.R;
import flipboard.gui.board.TopicPickerCloud;
import flipboard.model.BoardsResponse;
import flipboard.model.TocSection;
import flipboard.service.FlipboardUrlHandler;
import flipboard.toolbox.usage.UsageEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BoardTopicCustomizerTest {

  /**
   * "Tune #Technology": picking Science and Travel and saving makes the topic's board of them, and the sheet closes; a
   * second tune of the topic shows the board's picks and updates that board.
   */
  @Test
  public void savingPickedTopicsMakesTheTopicsBoard() throws Exception {
    AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    FlapBackend backend = FlapBackend.startForApp();
    try {
      SectionActivity activity = openTechnology(backend);
      Section technology = new Section(false, "flipboard/topic%2Ftechnology", "topic", "Technology", "flipboard", null);
      List<String> sections = tune(activity, technology, "Science", "Travel");
      assertTrue(sections.toString(), sections.contains("flipboard/topic%2Fscience"));
      assertTrue(sections.toString(), sections.contains("flipboard/topic%2Ftravel"));
      assertTrue(sections.toString(), sections.contains("flipboard/topic%2Ftechnology"));
      // tuned again, the sheet holds the board's picks: unpicking Travel updates that board
      sections = tune(activity, technology, "Travel");
      assertEquals(List.of("flipboard/topic%2Fscience", "flipboard/topic%2Ftechnology"), sections);
    } finally {
      backend.stop();
    }
  }

  /**
   * "Tune Cover Stories" (For You's Personalize): once the followed topics and the recommendations are in on the More to
   * follow tab, the Following tab lists the topic the reader follows (a new account follows News), and no longer the
   * recommended ones.
   */
  @Test
  public void followingTabListsTheFollowedTopics() throws Exception {
    AppPreferences.get().edit().putBoolean("do_first_launch", false).commit();
    FlapBackend backend = FlapBackend.startForApp();
    try {
      SectionActivity activity = openTechnology(backend);
      Section forYou = new Section(false, "auth/flipboard/coverstories", "coverstories", "Cover Stories", "flipboard", null);
      BottomSheetHelper.showSheet(activity, forYou, UsageEvent.MethodEventData.personalize, "layout_nav_bar", null, 0x40);
      View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
      TopicListAdapter list = ((TopicPickerCloud) root.findViewById(R.id.topic_customize_picker)).getTopicPickerList();
      for (int i = 0; i < 600 && (list.getRootSection().topics.isEmpty() || list.getSections().isEmpty()); i++) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
      }
      ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
      assertNotNull(find(root, "Technology"));
      ((TabLayout) root.findViewById(R.id.topic_customize_tab_layout)).getTabAt(1).select();
      ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
      assertNotNull(find(root, "News"));
      assertNull(find(root, "Technology"));
    } finally {
      backend.stop();
    }
  }

  /** A new reader signs in and opens Technology's page by its link. */
  private static SectionActivity openTechnology(FlapBackend backend) throws Exception {
    backend.createAccount("reader@example.com", "secret12");
    flipboard.app.TestSignIn.signIn("reader@example.com", "secret12");
    FlipboardUrlHandler handler = Robolectric.buildActivity(FlipboardUrlHandler.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("flipboard://showsection/flipboard%2Ftopic%252Ftechnology"))).setup().get();
    return Robolectric.buildActivity(SectionActivity.class, Shadows.shadowOf(handler).getNextStartedActivity()).setup().get();
  }

  /** Opens the topic's "Tune" sheet, taps the topics, saves and waits for the sheet to close; the sections of the reader's one board. */
  private static List<String> tune(SectionActivity activity, Section topic, String... titles) throws InterruptedException {
    BottomSheetHelper.showSheet(activity, topic, UsageEvent.MethodEventData.personalize, "layout_nav_bar", null, 0x40);
    Dialog sheet = ShadowDialog.getLatestDialog();
    View root = sheet.getWindow().getDecorView();
    // a topic's sheet has one load, its topics (no recommendations, which only For You's sheet asks for): it comes in first
    TopicListAdapter list = ((TopicPickerCloud) root.findViewById(R.id.topic_customize_picker)).getTopicPickerList();
    for (int i = 0; i < 600 && list.getRootSection().topics.isEmpty(); i++) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
      Thread.sleep(20);
    }
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    for (String title : titles) pick(root, title);
    root.findViewById(R.id.topic_customize_done).performClick();
    for (int i = 0; i < 600 && sheet.isShowing(); i++) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
      Thread.sleep(50);
    }
    assertFalse(sheet.isShowing());
    BoardsResponse boards = AppSessionManager.instance.getApiClient().getSmartMagazines().blockingFirst();
    assertEquals(1, boards.getResults().size());
    List<String> sections = new ArrayList<>();
    for (TocSection section : boards.getResults().get(0).getSubsections()) sections.add(section.getRemoteid());
    return sections;
  }

  /** Taps the picker's row of the topic, once the topics have arrived. */
  private static void pick(View root, String title) throws InterruptedException {
    View row = null;
    for (int i = 0; i < 600 && row == null; i++) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
      row = find(root, title);
      Thread.sleep(20);
    }
    assertNotNull(title, row);
    while (!row.isClickable()) row = (View) row.getParent();
    row.performClick();
  }

  private static View find(View view, String text) {
    // a topic's tag shows its title in capitals; a row's spare tags are hidden
    if (view.getVisibility() != View.VISIBLE) return null;
    if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString().replace("#", ""))) return view;
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = find(((ViewGroup) view).getChildAt(i), text);
      if (found != null) return found;
    }
    return null;
  }
}
