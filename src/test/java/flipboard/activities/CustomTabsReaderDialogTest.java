package flipboard.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import com.flipboard.customTabs.CustomTabsData;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.ImageCache;
import unnamed.ReaderDialog;
import unnamed.TableInfoReader;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsReaderDialogTest {
  @Test
  public void closingTheReaderDialogFinishesTheActivity() throws Exception {
    try (MockWebServer server = new MockWebServer()) {
      server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setHeader("Cache-Control", "max-age=600")
          .setBody("{\"metadata\":{\"title\":\"Bikes for the city\"},\"content\":[\"<p>Lanes open in spring.</p>\"]}"));
      String page = server.url("/bikes").toString();
      ImageCache.defaultClient.getValue().newCall(new Request.Builder().url(page).build()).execute().close();
      TableInfoReader.customTabsData = new CustomTabsData("flipboard/topic%2Ftechnology", "i1", "section", 0, false);
      Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomTabsReaderActivity.class).setData(Uri.parse(page));
      CustomTabsReaderActivity activity = Robolectric.buildActivity(CustomTabsReaderActivity.class, intent).setup().get();
      ReaderDialog dialog = null;
      for (long end = System.currentTimeMillis() + 10000; dialog == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
        ShadowLooper.idleMainLooper();
        dialog = (ReaderDialog) activity.getSupportFragmentManager().findFragmentByTag("reader_view_fragment");
      }
      assertNotNull(dialog);
      assertFalse(activity.isFinishing());

      dialog.getDialog().cancel(); // the back key or a tap outside the sheet
      ShadowLooper.idleMainLooper();
      assertTrue(activity.isFinishing());
    }
  }
}
