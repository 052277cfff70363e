/*
 * Builds a UserState with one muted author and installs it on the current account, then opens
 * MuteActivity. The test expects the adapter to be attached to the list, one row showing "Ann",
 * and the empty-state root to be hidden. After finish() and pause() the activity's result should
 * be RESULT_OK.
 */
package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import flipboard.app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MuteActivityTest {

  @Test
  public void listsMutedAuthorsAndReturnsOkWhenClosed() {
    // The synced user state with one muted author, as the session holds it after a sync.
    flipboard.model.UserState userState = new flipboard.model.UserState(42, null);
    // The muted author is identified by "flipboard:42" and shown by its display name, "Ann".
    flipboard.model.UserState.MutedAuthor ann = new flipboard.model.UserState.MutedAuthor();
    ann.authorID = "flipboard:42";
    ann.authorDisplayName = "Ann";
    userState.state.data.getMutedAuthors().add(ann);
    unnamed.AppSessionManager.instance.getCurrentAccount().userState = userState;
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MuteActivity.class);
    ActivityController<MuteActivity> controller = Robolectric.buildActivity(MuteActivity.class, intent).setup();
    MuteActivity activity = controller.get();
    assertSame(activity.muteAdapter, ((RecyclerView) activity.findViewById(R.id.mute_list)).getAdapter());
    // The empty-state title is set even though the list has an entry; only its root is hidden, as
    // checked further down.
    assertEquals("Nothing muted", ((TextView) activity.findViewById(R.id.mute_list_empty_title)).getText().toString());
    assertEquals(1, activity.muteAdapter.getItemCount());
    RecyclerView list = activity.findViewById(R.id.mute_list);
    // The row's first child is the TextView that holds the author's display name.
    assertEquals("Ann", ((TextView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
    assertEquals(android.view.View.GONE, activity.findViewById(R.id.mute_list_empty_root).getVisibility());
    activity.finish();
    // The result is read after pause, so it must be set by the time the closing screen has paused.
    controller.pause();
    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
  }
}
