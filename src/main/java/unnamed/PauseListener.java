/*
 * Told of each pre-roll ad event of a VideoComponent and whether the video is paused for the ad
 * (PauseStateObserver).
 */
package unnamed;

import com.google.ads.interactivemedia.v3.api.AdEvent;

public interface PauseListener {
    void onPauseState(AdEvent event, boolean paused);
}
