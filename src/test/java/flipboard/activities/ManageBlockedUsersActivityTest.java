package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import java.util.HashSet;
import java.util.Set;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class ManageBlockedUsersActivityTest {
  private final MockWebServer server = new MockWebServer();

  @After
  public void stop() throws Exception {
    server.shutdown();
  }

  private ActivityController<ManageBlockedUsersActivity> startWithThreeBlocked() throws Exception {
    server.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        String body;
        if (request.getPath().startsWith("/v1/getBlockedUsers")) {
          body = request.getPath().contains("type=flipboard")
              ? "{\"success\":true,\"items\":[{\"userID\":\"1\",\"title\":\"Ann\"},{\"userID\":\"2\",\"title\":\"Bob\"}]}"
              : "{\"success\":true,\"items\":[{\"userID\":\"3\",\"title\":\"Cy\"}]}";
        } else if (request.getPath().startsWith("/v1/unblockUsers")) {
          body = "{\"success\":true}";
        } else {
          return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
      }
    });
    server.start();
    AppPreferences.get().edit().putString("pref_key_flap_base_url_override", server.url("/").toString()).commit();

    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManageBlockedUsersActivity.class);
    ActivityController<ManageBlockedUsersActivity> controller =
        Robolectric.buildActivity(ManageBlockedUsersActivity.class, intent).setup();
    Set<String> types = new HashSet<>();
    RecordedRequest request;
    while (types.size() < 2 && (request = server.takeRequest(10, TimeUnit.SECONDS)) != null) {
      if (request.getPath().startsWith("/v1/getBlockedUsers")) types.add(request.getRequestUrl().queryParameter("type"));
    }
    assertEquals(Set.of("flipboard", "activity"), types);

    RecyclerView list = controller.get().findViewById(flipboard.app.R.id.blocked_list);
    for (int i = 0; i < 100 && list.getAdapter().getItemCount() != 3; i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
    return controller;
  }

  @Test
  public void loadsBlockedAndHiddenUsersIntoOneList() throws Exception {
    ManageBlockedUsersActivity activity = startWithThreeBlocked().get();
    RecyclerView list = activity.findViewById(flipboard.app.R.id.blocked_list);
    assertEquals(3, list.getAdapter().getItemCount());
    assertEquals("activity", activity.blockAdapter.getDataSource().getItems().get(2).getUser().service);
  }

  @Test
  public void closingUnblocksOnlyTheDeselectedUserUnderItsService() throws Exception {
    ActivityController<ManageBlockedUsersActivity> controller = startWithThreeBlocked();
    ManageBlockedUsersActivity activity = controller.get();
    activity.blockAdapter.getDataSource().getItems().get(2).setSelected(false);
    activity.finish();
    controller.pause();
    RecordedRequest request;
    do {
      request = server.takeRequest(10, TimeUnit.SECONDS);
    } while (request != null && !request.getPath().startsWith("/v1/unblockUsers"));
    assertNotNull(request);
    String form = request.getBody().readUtf8();
    org.junit.Assert.assertTrue(form, form.contains("userid=3") && form.contains("type=activity"));
    org.junit.Assert.assertFalse(form, form.contains("userid=1") || form.contains("userid=2"));
  }
}
