/*
 * Checks the view-history screen. Launching it must install the presenter's view as the content
 * root. A story recorded through the tracker must appear as one row with its title and domain,
 * read from the presenter's adapter. Storing and loading both finish after the calls return, so
 * the second test waits with sleeps and main-looper idling.
 */
package flipboard.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.ViewGroup;
import flipboard.model.FeedItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AppPreferences;
import unnamed.FeedItemTracker;

@RunWith(RobolectricTestRunner.class)
public class ViewHistoryActivityTest {

  @Test
  public void showsTheHistorySectionPresenter() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewHistoryActivity.class)
        .putExtra("flipboard_nav_from", "profile");
    ViewHistoryActivity activity = Robolectric.buildActivity(ViewHistoryActivity.class, intent).setup().get();
    assertFalse(activity.isFinishing());
    ViewGroup content = activity.findViewById(android.R.id.content);
    // android.R.id.content is the frame that setContentView fills, so the presenter's view being
    // its first child shows it was set directly as the screen's content.
    assertSame(activity.viewHistoryPresenter.getView(), content.getChildAt(0));
  }

  @Test
  public void aReadStoryIsListedByItsTitleWithItsDomainUnderIt() throws Exception {
    FeedItem item = new FeedItem();
    item.setId("t1");
    item.setType("post");
    item.setTitle("A phone battery that lasts a week");
    item.setAuthorDisplayName("Sam Okafor");
    item.setSourceURL("https://example.com/battery");
    item.setSourceDomain("example.com");
    // What the detail screen's web client does once the story's page has loaded (ArticleWebViewClient.onPageFinished).
    FeedItemTracker.track(item);
    // Waits up to 200 polls of 50 ms (about 10 s) for the preference that marks history as
    // non-empty, so the screen is not opened before the entry is stored.
    for (int i = 0; i < 200 && !AppPreferences.get().getBoolean("view_history_has_items", false); i++) Thread.sleep(50);

    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewHistoryActivity.class)
        .putExtra("flipboard_nav_from", "profile_icon_button");
    ViewHistoryActivity activity = Robolectric.buildActivity(ViewHistoryActivity.class, intent).setup().get();
    unnamed.SectionKey.HistoryAdapter rows = activity.viewHistoryPresenter.getAdapter();
    // Each pass sleeps so the load can run, then idles the main looper so a posted result reaches
    // the adapter; 200 passes cap the wait at about 10 s.
    for (int i = 0; i < 200 && rows.getItemCount() == 0; i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
    assertEquals(1, rows.getItemCount());
    assertEquals("A phone battery that lasts a week", rows.getRows().get(0).getTitle());
    assertEquals("example.com", rows.getRows().get(0).getDomain());
  }
}
