/*
 * Runs the topic picker against a local backend. It polls until nine topic views are bound in the
 * list and checks the first topic. It checks that continue stays disabled with its three-pick
 * prompt. It then taps three topics and continue, and searches the started activities for the home
 * carousel opened as a first launch.
 */
package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.FlapBackend;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.model.TopicInfo;
import java.util.ArrayList;
import java.util.List;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TopicPickerActivityTest {
  private FlapBackend backend;

  @After
  public void stop() throws Exception {
    backend.stop();
  }

  @Test
  public void showsRecommendedTopicsAndOpensHomeAfterThreePicks() throws Exception {
    backend = FlapBackend.startForApp(); // its recommended and editorial topics (getRecommendedBoards)
    TopicPickerActivity activity = Robolectric.buildActivity(TopicPickerActivity.class).setup().get();

    RecyclerView list = activity.findViewById(flipboard.app.R.id.topic_picker_list);
    List<View> tags = new ArrayList<>();
    // Polls up to 600 rounds of 50 ms; any count other than nine keeps it polling.
    for (int i = 0; i < 600 && tags.size() != 9; i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
      tags.clear();
      collectTopicTags(list, tags);
    }
    assertEquals(9, tags.size()); // the recommended topics, then the editorial ones
    assertEquals("News", ((TopicInfo) tags.get(0).getTag()).title);
    assertFalse(activity.getContinueButton().isEnabled());
    // The label is the format string with 3 filled in, the number of picks required.
    assertEquals(activity.getString(flipboard.app.R.string.choose_at_least_n_to_continue, 3),
        ((TextView) activity.getContinueButton().findViewById(flipboard.app.R.id.icon_button_text)).getText().toString());

    // The first three tags in tree order are picked; after the third, the button becomes enabled.
    for (int i = 0; i < 3; i++) tags.get(i).performClick();
    assertTrue(activity.getContinueButton().isEnabled());
    activity.getContinueButton().performClick();
    Intent next;
    // Started activities are drained in order until the home carousel appears. Earlier starts are
    // skipped, and null means the queue ran out.
    do {
      next = Shadows.shadowOf(activity).getNextStartedActivity();
    } while (next != null && !HomeCarouselActivity.class.getName().equals(next.getComponent().getClassName()));
    assertNotNull(next);
    assertTrue(next.getBooleanExtra("from_first_launch", false));
  }

  private static void collectTopicTags(View view, List<View> out) {
    // The tag is checked on every view, groups included, and the search still descends into a
    // group's children.
    if (view.getTag() instanceof TopicInfo) out.add(view);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTopicTags(((ViewGroup) view).getChildAt(i), out);
    }
  }
}
