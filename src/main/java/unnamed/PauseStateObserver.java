/*
 * Updates the owning VideoComponent's started, paused and pause-timing fields on each lifecycle
 * event, then passes the event with the current paused flag to the owner's listener, if it has
 * one. The events are the IMA SDK's ad events (the video's pre-roll).
 */
package unnamed;

import com.google.ads.interactivemedia.v3.api.AdEvent;

import android.os.SystemClock;

public final class PauseStateObserver implements AdEvent.AdEventListener {
    public final VideoComponent owner;

    public PauseStateObserver(VideoComponent owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdEvent(AdEvent stateEvent) {
        final AdEvent.AdEventType state = stateEvent.getType();

        VideoComponent owner = this.owner;

        // if we have already started, or this event involves starting, we are considered started
        owner.started = owner.started || state == AdEvent.AdEventType.STARTED;

        // Only pause and resume requests change paused; every other event just reaches the
        // listener.
        if (state == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
            owner.paused = false;
            /* Ended the pause, add the time to paused duration */
            if (owner.pauseStartedAt != 0) {
                owner.pausedDuration += SystemClock.elapsedRealtime() - owner.pauseStartedAt;
            }
            owner.pauseStartedAt = 0;
        } else if (state == AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED) {
            owner.paused = true;
            // The next resume request adds the time since this moment to pausedDuration and then
            // zeroes the timestamp, so a zero adds nothing.
            owner.pauseStartedAt = SystemClock.elapsedRealtime();
        }

        PauseListener listener = owner.listener;
        if (listener != null) {
            listener.onPauseState(stateEvent, owner.paused);
        }
    }
}
