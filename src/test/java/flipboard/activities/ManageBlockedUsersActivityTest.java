/*
 * Blocks three users on a FlapBackend through HTTP calls, then checks that
 * ManageBlockedUsersActivity loads all three into one RecyclerView, across the "flipboard" and
 * "activity" types. Deselecting one user and closing the screen should unblock only that user,
 * under its own type. The backend field is set by startWithThreeBlocked and stopped after each
 * test.
 */
package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import backend.FlapBackend;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ManageBlockedUsersActivityTest {
  /**
   * Set by startWithThreeBlocked; stop() calls backend.stop(), so each test must call that helper
   * first.
   */
  private FlapBackend backend;

  @After
  public void stop() throws Exception {
    backend.stop();
  }

  /** The stand-in's reply to a request of the (signed-out) reader. */
  private String call(String method, FormBody form) throws Exception {
    // Builds the URL as backend.url() + "v1/" + method, so method may carry a query string such as
    // "getBlockedUsers?type=activity". The call is a GET when form is null and a POST otherwise,
    // and the reply body is returned as text.
    Request.Builder request = new Request.Builder().url(backend.url() + "v1/" + method);
    if (form != null) request.post(form);
    return new OkHttpClient().newCall(request.build()).execute().body().string();
  }

  /** The reader blocked Ann and Bob and hid one account of another service (the "activity" list) before. */
  private ActivityController<ManageBlockedUsersActivity> startWithThreeBlocked() throws Exception {
    backend = FlapBackend.startForApp();
    backend.createAccount("ann@example.com", "secret");
    backend.createAccount("bob@example.com", "secret");
    // User ids 1001 and 1002 under type flipboard, plus cy under type activity, give three blocked
    // entries across two types.
    call("blockUsers", new FormBody.Builder().add("userid", "1001").add("userid", "1002").add("type", "flipboard").build());
    call("blockUsers", new FormBody.Builder().add("userid", "cy").add("type", "activity").build());

    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManageBlockedUsersActivity.class);
    ActivityController<ManageBlockedUsersActivity> controller =
        Robolectric.buildActivity(ManageBlockedUsersActivity.class, intent).setup();
    RecyclerView list = controller.get().findViewById(flipboard.app.R.id.blocked_list);
    // Waits up to about 30 seconds until the adapter holds all three entries.
    for (int i = 0; i < 600 && list.getAdapter().getItemCount() != 3; i++) {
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
    // The flipboard-type users come first in the list and the activity-type entry comes third.
    assertEquals("ann", activity.blockAdapter.getDataSource().getItems().get(0).getUser().title);
    assertEquals("activity", activity.blockAdapter.getDataSource().getItems().get(2).getUser().service);
  }

  @Test
  public void closingUnblocksOnlyTheDeselectedUserUnderItsService() throws Exception {
    ActivityController<ManageBlockedUsersActivity> controller = startWithThreeBlocked();
    ManageBlockedUsersActivity activity = controller.get();
    // Only the third entry, cy, is deselected; closing the screen should unblock that entry alone.
    activity.blockAdapter.getDataSource().getItems().get(2).setSelected(false);
    activity.finish();
    // Pausing after finish() lets the activity run its closing work.
    controller.pause();
    String hidden = call("getBlockedUsers?type=activity", null);
    // Unblocking is asynchronous, so the activity list is fetched again until cy disappears, for
    // up to about 30 seconds.
    for (int i = 0; i < 600 && hidden.contains("\"userID\":\"cy\""); i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
      hidden = call("getBlockedUsers?type=activity", null);
    }
    assertFalse(hidden, hidden.contains("\"userID\":\"cy\""));
    String blocked = call("getBlockedUsers?type=flipboard", null);
    // Both flipboard-type users must still be blocked.
    assertTrue(blocked, blocked.contains("\"userID\":\"1001\"") && blocked.contains("\"userID\":\"1002\""));
  }
}
