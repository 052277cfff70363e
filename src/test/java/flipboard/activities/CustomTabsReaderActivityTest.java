package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.flipboard.customTabs.CustomTabsData;
import flipboard.model.Contents;
import flipboard.model.Payload;
import flipboard.model.ReaderDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.TableInfoReader;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsReaderActivityTest {

  @Test
  public void theTabsReaderButtonShowsTheReaderDialogForTheTabsItem() {
    // the tab that FlipboardHelpers.openCustomTab opened, and its reader button's intent
    TableInfoReader.customTabsData = new CustomTabsData("flipboard/topic%2Ftechnology", "i1", "section", 0, false);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomTabsReaderActivity.class)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    CustomTabsReaderActivity activity = Robolectric.buildActivity(CustomTabsReaderActivity.class, intent).setup().get();
    activity.showReaderDocument(new ReaderDocument("article", new Payload(
        new Contents("Ann", "<p>Body</p>", null, "Excerpt", null, 4, "example.com", "Body", "Chips"))));
    ShadowLooper.idleMainLooper();
    Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("reader_view_fragment");
    assertNotNull(dialog);
    assertEquals("i1", dialog.getArguments().getString("argument_item_id"));
    assertEquals("flipboard/topic%2Ftechnology", dialog.getArguments().getString("argument_section_id"));
  }
}
