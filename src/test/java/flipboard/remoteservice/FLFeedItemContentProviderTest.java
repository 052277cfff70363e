package flipboard.remoteservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AppPreferences;
import unnamed.AppSessionManager;

@RunWith(RobolectricTestRunner.class)
public class FLFeedItemContentProviderTest {
  private static final Uri FEED_ITEMS = Uri.parse("content://flipboard.remoteservice.feeds/feeditems");
  private final MockWebServer server = new MockWebServer();

  @After
  public void stop() throws Exception {
    server.shutdown();
  }

  @Test
  public void queryReturnsTheItemsOfTheFetchedFeedsFile() throws Exception {
    String section = "{\"id\":\"i1\",\"type\":\"post\",\"title\":\"Rates rise\",\"fullText\":\"Banks moved.\","
        + "\"publisher\":\"Daily\",\"sourceURL\":\"https://example.com/1\",\"dateCreated\":1700000000}"
        + "{\"id\":\"i2\",\"type\":\"post\",\"title\":\"No text\"}"
        + "{\"id\":\"i3\",\"type\":\"image\",\"title\":\"Photo\",\"fullText\":\"x\"}";
    com.google.gson.JsonObject feeds = new com.google.gson.JsonObject();
    feeds.addProperty("news_us_text", section);
    String body = feeds.toString();
    server.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        return "externalLibraryFeeds.json".equals(request.getRequestUrl().queryParameter("name"))
            ? new MockResponse().setHeader("Content-Type", "application/json").setHeader("X-Flipboard-Server", "mock").setBody(body)
            : new MockResponse().setResponseCode(404);
      }
    });
    server.start();
    AppPreferences.get().edit().putString("pref_key_flap_base_url_override", server.url("/").toString()).commit();
    AppSessionManager.instance.getSyncManager().updateState(true, false, true); // on Wi-Fi
    Robolectric.setupContentProvider(FLFeedItemContentProvider.class, "flipboard.remoteservice.feeds");
    ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    String[] args = {"news", "en", "US", "TEXT"};

    Cursor first = resolver.query(FEED_ITEMS, null, null, args, null);
    assertEquals(0, first.getCount()); // the feeds file is being fetched
    RecordedRequest request;
    do {
      request = server.takeRequest(10, TimeUnit.SECONDS);
    } while (request != null && !"externalLibraryFeeds.json".equals(request.getRequestUrl().queryParameter("name")));
    assertEquals("/v1/fetchConfig", request.getRequestUrl().encodedPath());
    Cursor rows = resolver.query(FEED_ITEMS, null, null, args, null);
    for (int i = 0; i < 100 && rows.getCount() == 0; i++) { // the fetched file is stored in the background
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
      rows = resolver.query(FEED_ITEMS, null, null, args, null);
    }
    assertEquals(1, rows.getCount()); // i2 has no text, i3 is no post
    rows.moveToFirst();
    assertEquals("i1", rows.getString(rows.getColumnIndexOrThrow("_id")));
    assertEquals("Rates rise", rows.getString(rows.getColumnIndexOrThrow("title")));
    assertEquals("Banks moved.", rows.getString(rows.getColumnIndexOrThrow("text")));
    assertEquals("TEXT", rows.getString(rows.getColumnIndexOrThrow("type")));
    assertEquals("vnd.android.cursor.item/vnd.flipboard.feeditems",
        resolver.getType(Uri.withAppendedPath(FEED_ITEMS, "7")));
  }

  @Test
  public void missingOrUnknownSelectionGivesAnEmptyCursor() {
    Robolectric.setupContentProvider(FLFeedItemContentProvider.class, "flipboard.remoteservice.feeds");
    ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    assertEquals(0, resolver.query(FEED_ITEMS, null, null, null, null).getCount());
    assertEquals(0, resolver.query(FEED_ITEMS, null, null, new String[] {"news", "en", "US", "VIDEO"}, null).getCount());
  }
}
