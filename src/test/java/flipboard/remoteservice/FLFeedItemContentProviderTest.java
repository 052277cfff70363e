/*
 * Exercises FLFeedItemContentProvider at its feeditems URI, whose selection arguments are topic,
 * language, country and content type. The first test starts a local backend and marks the sync
 * manager as on Wi-Fi. It then shows that a first query only starts fetching the feeds file and
 * returns no rows, while later queries return rows once the background store finishes. The other
 * tests cover a missing or unknown selection and the text column's fallback to the excerpt.
 */
package flipboard.remoteservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import backend.FlapBackend;
import flipboard.model.FeedItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AppSessionManager;
import unnamed.ContentType;

@RunWith(RobolectricTestRunner.class)
public class FLFeedItemContentProviderTest {
  /**
   * This authority matches the one passed to setupContentProvider in each test.
   */
  private static final Uri FEED_ITEMS = Uri.parse("content://flipboard.remoteservice.feeds/feeditems");
  @Test
  public void queryReturnsTheItemsOfTheFetchedFeedsFile() throws Exception {
    FlapBackend backend = FlapBackend.startForApp(); // its feeds file: each topic's stories as "<topic>_us_text"
    try {
      AppSessionManager.instance.getSyncManager().updateState(true, false, true); // on Wi-Fi
      Robolectric.setupContentProvider(FLFeedItemContentProvider.class, "flipboard.remoteservice.feeds");
      ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
      // The argument order is topic, language, country, then content type; the type chooses which
      // of the topic's items become rows.
      String[] args = {"news", "en", "US", "TEXT"};

      Cursor first = resolver.query(FEED_ITEMS, null, null, args, null);
      assertEquals(0, first.getCount()); // the feeds file is being fetched
      Cursor rows = resolver.query(FEED_ITEMS, null, null, args, null);
      // Polls at most 600 times at 50 ms, about 30 s, idling the main looper each round so posted
      // work can finish; the loop stops at the first non-empty cursor.
      for (int i = 0; i < 600 && rows.getCount() == 0; i++) { // the fetched file is stored in the background
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
        rows = resolver.query(FEED_ITEMS, null, null, args, null);
      }
      assertEquals(3, rows.getCount()); // the News topic's three stories
      rows.moveToFirst();
      assertEquals("n1", rows.getString(rows.getColumnIndexOrThrow("_id")));
      assertEquals("City council approves the new river park", rows.getString(rows.getColumnIndexOrThrow("title")));
      assertTrue(rows.getString(rows.getColumnIndexOrThrow("text")).startsWith("After two years of hearings"));
      assertEquals("TEXT", rows.getString(rows.getColumnIndexOrThrow("type")));
      Cursor audio = resolver.query(FEED_ITEMS, null, null, new String[] {"sports", "en", "US", "AUDIO"}, null);
      assertEquals(2, audio.getCount()); // the Sports topic's two episodes, not its stories
      audio.moveToFirst();
      assertEquals("a1", audio.getString(audio.getColumnIndexOrThrow("_id")));
      assertEquals("The Final Whistle", audio.getString(audio.getColumnIndexOrThrow("author")));
      assertEquals("AUDIO", audio.getString(audio.getColumnIndexOrThrow("type")));
      // An id appended to the URI, here 7, makes getType return the single-item MIME type rather
      // than a directory type.
      assertEquals("vnd.android.cursor.item/vnd.flipboard.feeditems",
          resolver.getType(Uri.withAppendedPath(FEED_ITEMS, "7")));
    } finally {
      // Runs in finally so the backend is stopped even when an assertion fails.
      backend.stop();
    }
  }

  @Test
  public void missingOrUnknownSelectionGivesAnEmptyCursor() {
    Robolectric.setupContentProvider(FLFeedItemContentProvider.class, "flipboard.remoteservice.feeds");
    ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    // Null selection args and an unknown VIDEO type both give a cursor with zero rows, not null.
    assertEquals(0, resolver.query(FEED_ITEMS, null, null, null, null).getCount());
    assertEquals(0, resolver.query(FEED_ITEMS, null, null, new String[] {"news", "en", "US", "VIDEO"}, null).getCount());
  }

  @Test
  public void textRowFallsBackToTheExcerptWhenTheFullTextIsEmpty() {
    MatrixCursor rows = new MatrixCursor(new String[] {"_id", "title", "text", "author", "type", "sourceurl", "pagekey", "time"});
    FeedItem item = new FeedItem("post");
    item.setFullText("");
    item.setExcerptText("A short summary");
    // addFeedItemRow is static, so it fills a MatrixCursor built with the provider's column names
    // without a running provider; an empty full text yields the excerpt.
    FLFeedItemContentProvider.addFeedItemRow(rows, item, ContentType.TEXT);
    rows.moveToFirst();
    assertEquals("A short summary", rows.getString(rows.getColumnIndexOrThrow("text")));
  }
}
