/*
 * Checks the plain video screen built from the intent that PlaybackUsageLogger.createVideoIntent
 * makes. The given URL reaches the VideoView in the landscape layout. A progress update before the
 * duration is known still writes a zero play time. A seek bar change maps its 1000 steps onto the
 * video's duration. An intent without a URL closes the screen during creation.
 */
package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import unnamed.PlaybackUsageLogger;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

  @Test
  public void playsTheGivenVideoUrl() {
    Intent intent = PlaybackUsageLogger.createVideoIntent(RuntimeEnvironment.getApplication(), "flipboard/topic%2Fvideo",
        null, null, "https://example.com/clip.mp4", "widget", false, null);
    VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
    assertFalse(activity.isFinishing());
    ViewGroup layout = activity.findViewById(flipboard.app.R.id.video_landscape_layout);
    VideoView video = null;
    // Keeps the last VideoView among the layout's direct children; if there is none it stays null
    // and the assertion fails.
    for (int i = 0; i < layout.getChildCount(); i++) {
      if (layout.getChildAt(i) instanceof VideoView) video = (VideoView) layout.getChildAt(i);
    }
    assertNotNull(video);
    assertEquals("https://example.com/clip.mp4", Shadows.shadowOf(video).getVideoURIString());
  }

  @Test
  public void aProgressTickBeforeTheDurationIsKnownShowsThePlayTime() {
    VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, clipIntent()).setup().get();
    activity.videoView.start(); // playing, while the player still reads a duration of 0
    // Called directly rather than waiting for a timer tick; with a duration of 0 the play time
    // still reads as zero minutes and seconds.
    activity.playbackControls.updateProgress();
    assertEquals("00:00", ((TextView) activity.findViewById(flipboard.app.R.id.media_controller_playtime)).getText().toString());
  }

  @Test
  public void draggingNearTheEndOfALongVideoSeeksThere() {
    VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, clipIntent()).setup().get();
    // Forty minutes in milliseconds, 2,400,000, set on the shadow so the seek has a long duration
    // to scale.
    Shadows.shadowOf(activity.videoView).setDuration(40 * 60000);
    SeekBar seekBar = activity.findViewById(flipboard.app.R.id.media_controller_seek_bar);
    // fromUser set to true makes this a drag, with progress 900 of the 1000 steps.
    activity.playbackControls.seekListener.onProgressChanged(seekBar, 900, true); // the thumb at 90% of the 1000 steps
    // 900 / 1000 of 2,400,000 ms is 2,160,000 ms, which is 36 minutes; getCurrentPosition reports
    // where the seek landed.
    assertEquals(36 * 60000, activity.videoView.getCurrentPosition());
  }

  /**
   * The same intent as in the first test: a topic section id, the clip URL and the widget origin.
   */
  private static Intent clipIntent() {
    return PlaybackUsageLogger.createVideoIntent(RuntimeEnvironment.getApplication(), "flipboard/topic%2Fvideo",
        null, null, "https://example.com/clip.mp4", "widget", false, null);
  }

  @Test
  public void withoutAUrlItCloses() {
    Intent intent = PlaybackUsageLogger.createVideoIntent(RuntimeEnvironment.getApplication(), null, null, null,
        null, "widget", false, null);
    // Only create() runs, so finishing here comes from onCreate alone.
    VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).create().get();
    assertTrue(activity.isFinishing());
  }
}
