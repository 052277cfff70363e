package flipboard.gui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import androidx.viewpager.widget.ViewPager;
import android.widget.ViewFlipper;
import java.util.concurrent.TimeUnit;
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

@RunWith(RobolectricTestRunner.class)
public class SearchPhoneActivityTest {
  private final MockWebServer server = new MockWebServer();

  @After
  public void stop() throws Exception {
    server.shutdown();
  }

  @Test
  public void withoutATermShowsTheSuggestions() {
    // As SectionActivity.onSearchRequested starts it.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchPhoneActivity.class)
        .putExtra("search_term", (String) null);
    SearchPhoneActivity activity = Robolectric.buildActivity(SearchPhoneActivity.class, intent).setup().get();
    assertFalse(activity.isFinishing());
    ViewFlipper flipper = activity.findViewById(flipboard.app.R.id.search_view_result_view_flipper);
    assertEquals(4, flipper.getChildCount());
    assertEquals(0, flipper.getDisplayedChild());
  }

  @Test
  public void aTermFromTheSearchActionIsSearchedAndItsResultsShown() throws Exception {
    server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
        .setBody("{\"success\":true,\"searchResultItems\":[{\"category\":\"topic\",\"categoryTitle\":\"Topics\","
            + "\"searchResultItems\":[{\"remoteid\":\"flipboard/topic%2Fcats\",\"feedType\":\"topic\",\"title\":\"Cats\"}]}]}"));
    server.start();
    AppPreferences.get().edit().putString("pref_key_flap_base_url_override", server.url("/").toString()).commit();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchPhoneActivity.class)
        .putExtra("search_term", "cats");
    SearchPhoneActivity activity = Robolectric.buildActivity(SearchPhoneActivity.class, intent).setup().get();
    EditText input = activity.findViewById(flipboard.app.R.id.search_view_input);
    assertEquals("cats", input.getText().toString());
    RecordedRequest request;
    do {
      request = server.takeRequest(10, TimeUnit.SECONDS);
    } while (request != null && !request.getPath().startsWith("/v1/search"));
    assertNotNull(request);
    assertEquals("cats", request.getRequestUrl().queryParameter("q"));
    assertTrue(AppPreferences.get().getString("recent_search_suggestions", "").contains("cats"));
    ViewFlipper flipper = activity.findViewById(flipboard.app.R.id.search_view_result_view_flipper);
    for (int i = 0; i < 100 && flipper.getDisplayedChild() != 3; i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
    assertEquals(3, flipper.getDisplayedChild()); // the result tabs
    ViewPager pager = activity.findViewById(flipboard.app.R.id.search_result_tab_view_pager);
    java.util.List<?> all = ((unnamed.SearchPagerAdapter) pager.getAdapter()).getSectionItems().get(0);
    assertEquals(1, all.size());
    assertTrue(all.get(0) instanceof unnamed.TopicResultRow);
  }
}
