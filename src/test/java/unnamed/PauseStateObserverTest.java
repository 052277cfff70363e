package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import androidx.media3.ui.PlayerView;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PauseStateObserverTest {
    /**
     * getAd and getAdData answer null, so only the event type reaches the observer.
     */
    private static AdEvent event(AdEvent.AdEventType type) {
        return new AdEvent() {
            @Override public AdEvent.AdEventType getType() { return type; }
            @Override public Ad getAd() { return null; }
            @Override public Map<String, String> getAdData() { return null; }
        };
    }

    @Test
    public void pausedDurationCountsOnlyTheTimeTheContentWasPausedForTheAd() {
        Context context = RuntimeEnvironment.getApplication();
        VideoComponent video = new VideoComponent(new PlayerView(context), new View(context), null);
        PauseStateObserver observer = new PauseStateObserver(video);
        observer.onAdEvent(event(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED));
        SystemClock.sleep(3000);
        observer.onAdEvent(event(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED));
        // Time after the resume must not count: the 5000 ms here and the second pause request,
        // which is never resumed, leave the total at 3000 rather than 8000.
        SystemClock.sleep(5000);
        observer.onAdEvent(event(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED));
        assertEquals(3000, video.pausedDuration);
    }
}
