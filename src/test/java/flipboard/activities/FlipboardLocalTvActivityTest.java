package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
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
  private final MockWebServer server = new MockWebServer();

  @After
  public void stop() throws Exception {
    server.shutdown();
    unnamed.TvSectionCache.items = null; // the process-wide cache of loaded locations
  }

  @Test
  public void localSectionsFillTheLocationPickerAndTheSpinnerGoes() throws Exception {
    String local = "{\"success\":true,\"items\":[{\"remoteid\":\"sid/local-sf\",\"title\":\"San Francisco\",\"service\":\"flipboard\",\"feedType\":\"section\"},"
        + "{\"remoteid\":\"sid/local-ny\",\"title\":\"New York\",\"service\":\"flipboard\",\"feedType\":\"section\"}]}";
    server.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        return request.getPath().startsWith("/v1/getMyList")
            ? new MockResponse().setHeader("Content-Type", "application/json").setBody(local)
            : new MockResponse().setResponseCode(404);
      }
    });
    server.start();
    AppPreferences.get().edit().putString("pref_key_flap_base_url_override", server.url("/").toString()).commit();

    FlipboardLocalTvActivity activity = Robolectric.buildActivity(FlipboardLocalTvActivity.class).setup().get();
    RecordedRequest request;
    do {
      request = server.takeRequest(10, TimeUnit.SECONDS);
    } while (request != null && !request.getPath().startsWith("/v1/getMyList"));
    assertNotNull(request);
    assertEquals("local", request.getRequestUrl().queryParameter("type"));
    for (int i = 0; i < 100 && activity.getPresenter() == null; i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
    assertNotNull(activity.getPresenter());
    assertEquals(2, activity.getSpinner().getAdapter().getCount());
    assertEquals("San Francisco", activity.getSpinner().getSelectedItem());
    assertEquals(View.VISIBLE, activity.getLocationSelectorContainer().getVisibility());
    assertEquals(View.GONE, activity.getLoadingView().getVisibility());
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
    AppPreferences.get().edit().putString("pref_key_flap_base_url_override", server.url("/").toString()).commit();

    FlipboardLocalTvActivity activity = Robolectric.buildActivity(FlipboardLocalTvActivity.class).setup().get();
    RecordedRequest request;
    do {
      request = server.takeRequest(10, TimeUnit.SECONDS);
    } while (request != null && !request.getPath().startsWith("/v1/getMyList"));
    assertNotNull(request);
    for (int i = 0; i < 100 && activity.getLoadingView().getVisibility() != View.GONE; i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
    assertEquals(View.GONE, activity.getLoadingView().getVisibility());
  }
}
