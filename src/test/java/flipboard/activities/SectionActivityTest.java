package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import flipboard.gui.FLStaticTextView;
import flipboard.service.FlipboardUrlHandler;
import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class SectionActivityTest {
  private final MockWebServer server = new MockWebServer();

  @After
  public void stop() throws Exception {
    server.shutdown();
  }

  @Test
  public void deepLinkShowsTheSectionsItems() throws Exception {
    server.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        if (!request.getPath().startsWith("/v1/updateFeed")) return new MockResponse().setResponseCode(404);
        String sid = request.getRequestUrl().queryParameter("sections");
        StringBuilder feed = new StringBuilder();
        for (int i = 1; i <= 3; i++) {
          feed.append("{\"type\":\"post\",\"id\":\"t").append(i).append("\",\"sectionID\":\"").append(sid)
              .append("\",\"title\":\"Trip ").append(i).append("\",\"sourceURL\":\"https://example.com/").append(i).append("\"}");
        }
        feed.append("{\"type\":\"metadata\",\"sectionID\":\"").append(sid).append("\",\"eos\":true}");
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(feed.toString());
      }
    });
    server.start();
    AppPreferences.get().edit().putString("pref_key_flap_base_url_override", server.url("/").toString()).commit();

    FlipboardUrlHandler handler = Robolectric.buildActivity(FlipboardUrlHandler.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("flipboard://showsection/flipboard%2Ftopic%252Ftravel"))).setup().get();
    Intent open = Shadows.shadowOf(handler).getNextStartedActivity();
    assertEquals(SectionActivity.class.getName(), open.getComponent().getClassName());
    SectionActivity activity = Robolectric.buildActivity(SectionActivity.class, open).setup().get();
    RecordedRequest request;
    do {
      request = server.takeRequest(10, TimeUnit.SECONDS);
    } while (request != null && !request.getPath().startsWith("/v1/updateFeed"));
    assertNotNull(request);
    assertEquals("flipboard/topic%2Ftravel", request.getRequestUrl().queryParameter("sections"));

    View root = activity.getWindow().getDecorView();
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < 100 && !texts.contains("Trip 1"); i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
      root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
      root.layout(0, 0, 1080, 1920);
      texts.clear();
      collectTexts(root, texts);
    }
    assertTrue(texts.toString(), texts.contains("Trip 1"));
  }

  private static void collectTexts(View view, List<String> out) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) out.add(((TextView) view).getText().toString());
    if (view instanceof FLStaticTextView) out.add(String.valueOf(((FLStaticTextView) view).getText()));
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
    }
  }
}
