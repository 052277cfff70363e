package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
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
    for (int i = 0; i < layout.getChildCount(); i++) {
      if (layout.getChildAt(i) instanceof VideoView) video = (VideoView) layout.getChildAt(i);
    }
    assertNotNull(video);
    assertEquals("https://example.com/clip.mp4", Shadows.shadowOf(video).getVideoURIString());
  }

  @Test
  public void withoutAUrlItCloses() {
    Intent intent = PlaybackUsageLogger.createVideoIntent(RuntimeEnvironment.getApplication(), null, null, null,
        null, "widget", false, null);
    VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).create().get();
    assertTrue(activity.isFinishing());
  }
}
