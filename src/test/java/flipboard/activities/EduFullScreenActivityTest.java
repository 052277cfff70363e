package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import flipboard.app.R;
import flipboard.model.UserCommsPage;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.UserCommsDisplay;

@RunWith(RobolectricTestRunner.class)
public class EduFullScreenActivityTest {

  // As UserCommsDisplay builds it for a FULL_SCREEN edu item.
  private static Intent intent(ArrayList<UserCommsPage> pages) {
    ArrayList<Integer> images = new ArrayList<>();
    images.add(android.R.drawable.screen_background_light_transparent);
    return new Intent(RuntimeEnvironment.getApplication(), EduFullScreenActivity.class)
        .putExtra("intentExtraKeyEduFullScreenImageDrawableId", images)
        .putExtra("intentExtraKeyEduFullScreenActionButtonTitle", "Got it")
        .putExtra("intentExtraKeyEduUserCommId", "abc")
        .putExtra("intentExtraKeyEduFullScreenPages", pages)
        .putExtra("intentExtraKeyEduFullScreenShowCloseButton", false);
  }

  @Test
  public void onePageShowsTheSheetAndItsButtonReportsTheResult() {
    ArrayList<UserCommsPage> pages = new ArrayList<>();
    pages.add(new UserCommsPage("p1", "New: <b>Notes</b>", null, "Write notes on stories", null, null));
    String[] reported = new String[1];
    UserCommsDisplay.INSTANCE.callbacks.put("abc", (activity, screen) -> reported[0] = screen);

    EduFullScreenActivity activity = Robolectric.buildActivity(EduFullScreenActivity.class, intent(pages)).setup().get();
    assertFalse(activity.isFinishing());
    assertEquals("New: Notes", ((TextView) activity.findViewById(R.id.edu_full_screen_sheet_title)).getText().toString());
    assertEquals(View.GONE, activity.findViewById(R.id.edu_full_screen_close_button).getVisibility());
    activity.findViewById(R.id.edu_full_screen_sheet_action_primary).performClick();
    assertEquals("edu_full_screen_abc", reported[0]);
  }

  @Test
  public void noPagesFinishesAtOnce() {
    EduFullScreenActivity activity =
        Robolectric.buildActivity(EduFullScreenActivity.class, intent(new ArrayList<>())).setup().get();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void severalPagesShowAPagerWithOneTabEach() {
    ArrayList<UserCommsPage> pages = new ArrayList<>();
    pages.add(new UserCommsPage("p1", "One", null, "First", null, null));
    pages.add(new UserCommsPage("p2", "Two", null, "Second", null, null));
    EduFullScreenActivity activity = Robolectric.buildActivity(EduFullScreenActivity.class, intent(pages)).setup().get();
    androidx.viewpager2.widget.ViewPager2 pager = activity.findViewById(R.id.edu_multipage_viewpager);
    assertEquals(2, pager.getAdapter().getItemCount());
    assertEquals(2, ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.edu_multipage_tablayout)).getTabCount());
  }
}
