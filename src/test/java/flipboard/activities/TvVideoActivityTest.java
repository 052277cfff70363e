/*
 * Checks that the TV video screen hands the URL from its intent extra to the media3 player it
 * shows. On creation the player's current item carries that URI while the loading view is visible.
 * A new intent to the running screen replaces the item with the new URL.
 */
package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import androidx.media3.common.Player;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TvVideoActivityTest {

  @Test
  public void loadsTheVideoIntoThePlayer() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvVideoActivity.class)
        .putExtra("extra_video_url", "https://example.com/tv.mp4")
        .putExtra("extra_video_mime_type", "video/mp4")
        .putExtra("extra_nav_from", "flipboard_tv_home");
    TvVideoActivity activity = Robolectric.buildActivity(TvVideoActivity.class, intent).setup().get();
    assertFalse(activity.isFinishing());
    Player player = activity.getPlayerView().getPlayer();
    assertNotNull(player);
    // localConfiguration holds the playback URI of a media item built from a URI.
    assertEquals("https://example.com/tv.mp4", player.getCurrentMediaItem().localConfiguration.uri.toString());
    assertEquals(View.VISIBLE, activity.getLoadingView().getVisibility());
  }

  @Test
  public void aNewIntentSwitchesThePlayerToTheNewVideo() {
    Intent first = new Intent(RuntimeEnvironment.getApplication(), TvVideoActivity.class)
        .putExtra("extra_video_url", "https://example.com/one.mp4");
    ActivityController<TvVideoActivity> controller = Robolectric.buildActivity(TvVideoActivity.class, first).setup();
    // newIntent delivers a copy of the first intent, with only the URL changed, to the running
    // activity without recreating it.
    controller.newIntent(new Intent(first).putExtra("extra_video_url", "https://example.com/two.mp4"));
    // The same screen's player is read again, so the check shows it switched items in place.
    Player player = controller.get().getPlayerView().getPlayer();
    assertEquals("https://example.com/two.mp4", player.getCurrentMediaItem().localConfiguration.uri.toString());
  }
}
