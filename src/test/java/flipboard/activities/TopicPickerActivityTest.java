package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.model.TopicInfo;
import java.util.ArrayList;
import java.util.List;
import androidx.recyclerview.widget.RecyclerView;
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
public class TopicPickerActivityTest {
  private final MockWebServer server = new MockWebServer();

  @After
  public void stop() throws Exception {
    server.shutdown();
  }

  @Test
  public void showsRecommendedTopicsAndOpensHomeAfterThreePicks() throws Exception {
    String topics = "{\"success\":true,\"recommendedResults\":[{\"remoteid\":\"a\",\"title\":\"Tech\"},"
        + "{\"remoteid\":\"b\",\"title\":\"Travel\"},{\"remoteid\":\"c\",\"title\":\"Food\"}],"
        + "\"editorialResults\":[{\"remoteid\":\"a\",\"title\":\"Tech\"},{\"remoteid\":\"d\",\"title\":\"News\"}]}";
    server.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        return request.getPath().startsWith("/v1/getRecommendedBoards")
            ? new MockResponse().setHeader("Content-Type", "application/json").setBody(topics)
            : new MockResponse().setResponseCode(404);
      }
    });
    server.start();
    AppPreferences.get().edit().putString("pref_key_flap_base_url_override", server.url("/").toString()).commit();

    TopicPickerActivity activity = Robolectric.buildActivity(TopicPickerActivity.class).setup().get();
    RecordedRequest request;
    do {
      request = server.takeRequest(10, TimeUnit.SECONDS);
    } while (request != null && !request.getPath().startsWith("/v1/getRecommendedBoards"));
    assertNotNull(request);

    RecyclerView list = activity.findViewById(flipboard.app.R.id.topic_picker_list);
    for (int i = 0; i < 100 && list.getAdapter().getItemCount() != 2; i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
    assertEquals(2, list.getAdapter().getItemCount()); // a, b, c | d (a once)
    assertFalse(activity.getContinueButton().isEnabled());
    assertEquals(activity.getString(flipboard.app.R.string.choose_at_least_n_to_continue, 3),
        ((TextView) activity.getContinueButton().findViewById(flipboard.app.R.id.icon_button_text)).getText().toString());

    List<View> tags = new ArrayList<>();
    collectTopicTags(list, tags);
    assertEquals(4, tags.size());
    for (int i = 0; i < 3; i++) tags.get(i).performClick();
    assertTrue(activity.getContinueButton().isEnabled());
    activity.getContinueButton().performClick();
    Intent next;
    do {
      next = Shadows.shadowOf(activity).getNextStartedActivity();
    } while (next != null && !HomeCarouselActivity.class.getName().equals(next.getComponent().getClassName()));
    assertNotNull(next);
    assertTrue(next.getBooleanExtra("from_first_launch", false));
  }

  private static void collectTopicTags(View view, List<View> out) {
    if (view.getTag() instanceof TopicInfo) out.add(view);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTopicTags(((ViewGroup) view).getChildAt(i), out);
    }
  }
}
