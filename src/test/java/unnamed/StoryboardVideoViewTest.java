/*
 * Feeds a storyboard video ad page a MockWebServer whose /loops path is the ad's loops tracking
 * link. It activates the page, sets the video view's watched time, then makes first the carousel
 * page and then the page inactive. It checks that exactly one loop report reaches the server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import flipboard.app.R;
import flipboard.gui.FLFlippableVideoView;
import flipboard.model.AdMetricValues;
import flipboard.model.FeedItem;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** A storyboard's video ad page reports its loops to the ad's tracking link. */
@RunWith(RobolectricTestRunner.class)
public class StoryboardVideoViewTest {
  /** Leaving the page reports once: the pause, then the end of its time in view with no playback since, log one loop. */
  @Test
  public void leavingThePageLogsOneLoop() throws Exception {
    MockWebServer tracker = new MockWebServer();
    tracker.enqueue(new MockResponse());
    tracker.enqueue(new MockResponse());
    tracker.start();
    AdMetricValues metrics = new AdMetricValues();
    // The loops link is set through reflection on the AdMetricValues field named loops.
    ReflectionHelpers.setField(metrics, "loops", tracker.url("/loops").toString());
    FeedItem ad = new FeedItem("post");
    ad.setMetricValues(metrics);
    ad.setCustomizerVideoUrl(tracker.url("/ad.mp4").toString());
    // Gives Robolectric's shadow player a 10000 ms length and no preparation delay for the video
    // link, so the source can be prepared without fetching it.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ad.getCustomizerVideoUrl()), new ShadowMediaPlayer.MediaInfo(10000, 0));
    StoryboardVideoView page = new StoryboardVideoView(RuntimeEnvironment.getApplication());
    page.bind(null, null, ad);
    page.setActive(true);
    ((FLFlippableVideoView) page.findViewById(R.id.storyboard_video_view)).totalWatchedTime = 4000;
    // Order matters: the carousel page goes inactive first, then the page itself, which is the
    // pause followed by the end of its time in view.
    page.setCarouselPageActive(false);
    page.setActive(false);
    // Waits up to 5 s for the first report, which must carry value=1.
    assertEquals("/loops?value=1", tracker.takeRequest(5, TimeUnit.SECONDS).getPath());
    // Two more seconds with no request shows the report was sent only once.
    assertNull(tracker.takeRequest(2, TimeUnit.SECONDS));
    tracker.shutdown();
  }
}
