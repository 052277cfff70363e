/*
 * Checks a preselected item in a package section: openCuratedItem starts CurationPageActivity from
 * a host activity. That page, once set up, forwards to DetailActivity with the item id, section id
 * and nav source, and then finishes itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import flipboard.activities.AboutActivity;
import flipboard.activities.DetailActivity;
import flipboard.model.FeedItem;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CurationPageActivityTest {

  @Test
  public void aPreselectedPackageItemOpensThroughTheCurationPageInTheDetailScreen() {
    // Used only as a running activity that the curation page can be started from.
    AboutActivity list = Robolectric.buildActivity(AboutActivity.class).setup().get();
    FeedItem item = new FeedItem("post");
    item.setId("i1");
    item.preselected = true;
    // The section is fetched or created on the user, and its items are replaced by a list holding
    // only this item.
    Section section = AppSessionManager.instance.getUser().getOrCreateSectionById("flipboard/package%2Fp1");
    section.items = new ArrayList<>();
    section.items.add(item);
    // ValidItem is instantiated through an empty anonymous subclass. Its meta carries the same id
    // i1 and the FeedItem itself.
    ValidItem first = new ValidItem("post", new ItemMeta("i1", 0, item, null, false, null, null, null, null, null, null, false)) {};

    // what SectionListState's doneUpdating does with a preselected first item
    CurationPageActivity.openCuratedItem(first, section, list, true, null, "package");
    // Robolectric records the intents an activity starts, and this call takes the next one from
    // that record.
    Intent page = Shadows.shadowOf(list).getNextStartedActivity();
    assertEquals(CurationPageActivity.class.getName(), page.getComponent().getClassName());

    // Building the page from the recorded intent runs its forwarding during setup.
    CurationPageActivity activity = Robolectric.buildActivity(CurationPageActivity.class, page).setup().get();
    Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("i1", detail.getStringExtra("extra_current_item"));
    assertEquals("flipboard/package%2Fp1", detail.getStringExtra("extra_section_id"));
    assertEquals("package", detail.getStringExtra("flipboard_nav_from"));
    assertTrue(activity.isFinishing());
  }
}
