package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import com.flipboard.customTabs.CustomTabsData;
import flipboard.model.Contents;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.ImageCache;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.ReaderDialog;
import unnamed.TableInfoReader;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsReaderActivityTest {
  private final MockWebServer server = new MockWebServer();

  @After
  public void stopServer() throws Exception {
    server.shutdown();
  }

  @Test
  public void theTabsReaderButtonShowsTheArticleTheAppHoldsForThePage() throws Exception {
    // the page's article, loaded once by the app's client and so held in its HTTP cache (read whole: a body closed unread
    // is cached only if the rest arrives within OkHttp's 100 ms discard)
    server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setHeader("Cache-Control", "max-age=600")
        .setBody("{\"metadata\":{\"title\":\"Chips get smaller\",\"author\":\"Ann\"},\"content\":[\"<p>A new process packs more in.</p>\"],"
            + "\"sourceURL\":\"https://www.example.com/chips\"}"));
    String page = server.url("/chips").toString();
    ImageCache.defaultClient.getValue().newCall(new Request.Builder().url(page).build()).execute().body().string();

    // the tab that FlipboardHelpers.openCustomTab opened, and its reader button's intent as the browser sends it (the page as data)
    TableInfoReader.customTabsData = new CustomTabsData("flipboard/topic%2Ftechnology", "i1", "section", 0, false);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomTabsReaderActivity.class)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).setData(Uri.parse(page));
    CustomTabsReaderActivity activity = Robolectric.buildActivity(CustomTabsReaderActivity.class, intent).setup().get();
    ReaderDialog dialog = null;
    for (long end = System.currentTimeMillis() + 30000; dialog == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
      ShadowLooper.idleMainLooper();
      dialog = (ReaderDialog) activity.getSupportFragmentManager().findFragmentByTag("reader_view_fragment");
    }
    assertNotNull("no reader dialog; the page is " + (ImageCache.fetch(ImageCache.defaultClient.getValue(), page) == null ? "not " : "")
        + "in the HTTP cache", dialog);
    Contents contents = dialog.getReaderDocument().payload.contents;
    assertEquals("Chips get smaller", contents.title);
    assertEquals("A new process packs more in.", contents.text);
    assertEquals("i1", dialog.getArguments().getString("argument_item_id"));
    assertEquals(1, server.getRequestCount());

    // closing the dialog (the back key or a tap outside the sheet) finishes the activity
    dialog.getDialog().cancel();
    ShadowLooper.idleMainLooper();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void anImageLoadDisposedWhileItsBodyArrivesLeavesTheHttpCacheHoldingPages() throws Exception {
    // an image the app loads, whose view goes while the body arrives: the load is disposed, and Rx interrupts its thread
    server.enqueue(new MockResponse().setHeader("Cache-Control", "max-age=600").setBody(new Buffer().write(new byte[65536]))
        .throttleBody(1024, 40, TimeUnit.MILLISECONDS));
    ImageRequestBuilder image = ImageLoader.with(RuntimeEnvironment.getApplication());
    image.url = server.url("/picture.png").toString();
    CountDownLatch cut = new CountDownLatch(1);
    Disposable load = image.buildBitmapObservable().doOnError(error -> cut.countDown()).onErrorComplete().subscribe();
    server.takeRequest();
    Thread.sleep(500);
    load.dispose();
    assertTrue("the disposed image load went on", cut.await(10, TimeUnit.SECONDS));

    // a page loaded after it is still held in the HTTP cache, for the tab's reader button
    server.enqueue(new MockResponse().setHeader("Cache-Control", "max-age=600").setBody("{}"));
    String page = server.url("/page").toString();
    ImageCache.defaultClient.getValue().newCall(new Request.Builder().url(page).build()).execute().body().string();
    assertNotNull("the page is not in the HTTP cache", ImageCache.fetch(ImageCache.defaultClient.getValue(), page));
  }
}
