/*
 * Tests for FlipboardLocalTvActivity. One test loads local sections from a FlapBackend and expects
 * a known story in the list, a filled location spinner and a hidden loading view. The other points
 * the app's base URL at a MockWebServer that answers every request with HTTP 500, and expects the
 * loading view to be hidden anyway. Both tests poll up to 600 times at 50 ms (about 30 seconds),
 * idling the main looper on each pass so that work posted to the UI thread runs. The after-hook
 * shuts the server down and clears the static TvSectionCache.items.
 */
package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import backend.FlapBackend;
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
import org.robolectric.shadows.ShadowLooper;
import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class FlipboardLocalTvActivityTest {
  /**
   * Only the failure test starts this server; stop() shuts it down after every test.
   */
  private final MockWebServer server = new MockWebServer();

  @After
  public void stop() throws Exception {
    server.shutdown();
    // Clearing the static cache means the next test does not begin with the locations loaded here.
    unnamed.TvSectionCache.items = null; // the process-wide cache of loaded locations
  }

  @Test
  public void localSectionsFillTheLocationPickerAndTheSpinnerGoes() throws Exception {
    FlapBackend backend = FlapBackend.startForApp(); // not signed in: the local sections are everyone's
    try {
      FlipboardLocalTvActivity activity = Robolectric.buildActivity(FlipboardLocalTvActivity.class).setup().get();
      java.util.List<String> story = new java.util.ArrayList<>();
      // The loop is bounded at 600 passes of 50 ms, and the list of texts is rebuilt from scratch
      // on each pass.
      for (int i = 0; i < 600 && !story.contains("City council approves the new river park"); i++) { // the local section's stories fill the list
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at 1080×1920 on each pass, so rows added since
        // the last pass get views that collectTexts can reach.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        story.clear();
        collectTexts(activity.getContentView(), story);
      }
      assertTrue(story.toString(), story.contains("City council approves the new river park"));
      assertNotNull(activity.getPresenter());
      // The spinner holds two locations, and the one selected is "Riverside".
      assertEquals(2, activity.getSpinner().getAdapter().getCount());
      assertEquals("Riverside", activity.getSpinner().getSelectedItem());
      assertEquals(View.VISIBLE, activity.getLocationSelectorContainer().getVisibility());
      assertEquals(View.GONE, activity.getLoadingView().getVisibility());
      // The section's remote id keeps the slash of "local/riverside" URL-encoded as %2F.
      assertEquals("flipboard/local%2Friverside", activity.getSectionMetadata().toc.getRemoteid());
    } finally {
      backend.stop();
    }
  }

  /**
   * Walks the tree depth-first and appends the text of TextViews and FLStaticTextViews. A view
   * that is not VISIBLE is skipped together with its whole subtree, so hidden text never counts.
   */
  private static void collectTexts(View view, java.util.List<String> out) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof android.widget.TextView) out.add(((android.widget.TextView) view).getText().toString());
    if (view instanceof flipboard.gui.FLStaticTextView) out.add(String.valueOf(((flipboard.gui.FLStaticTextView) view).getText()));
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collectTexts(((android.view.ViewGroup) view).getChildAt(i), out);
    }
  }

  @Test
  public void failedLoadTakesTheSpinnerAway() throws Exception {
    server.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        return new MockResponse().setResponseCode(500);
      }
    });
    server.start();
    // The override preference sends the app's API calls to the MockWebServer. commit() writes
    // synchronously, so the override is in place before the activity starts.
    AppPreferences.get().edit().putString("pref_key_flap_base_url_override", server.url("/").toString()).commit();

    FlipboardLocalTvActivity activity = Robolectric.buildActivity(FlipboardLocalTvActivity.class).setup().get();
    RecordedRequest request;
    // Each takeRequest waits up to 10 seconds. Requests for other paths are skipped; a null means
    // no getMyList request arrived in time, and the assertNotNull after the loop then fails.
    do {
      request = server.takeRequest(10, TimeUnit.SECONDS);
    } while (request != null && !request.getPath().startsWith("/v1/getMyList"));
    assertNotNull(request);
    // After the failed call, the test waits up to about 30 seconds for the loading view to become
    // GONE.
    for (int i = 0; i < 600 && activity.getLoadingView().getVisibility() != View.GONE; i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
    assertEquals(View.GONE, activity.getLoadingView().getVisibility());
  }
}
