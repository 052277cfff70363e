/*
 * Updates the owning VideoComponent's started, paused and pause-timing fields on each lifecycle
 * event, then passes the event with the current paused flag to the owner's listener, if it has
 * one.
 */
package unnamed;

import android.os.SystemClock;

public final class PauseStateObserver implements LifecycleCallback {
    public final VideoComponent owner;

    public PauseStateObserver(VideoComponent owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(StateEvent stateEvent) {
        final Action2 state = stateEvent.state;

        VideoComponent owner = this.owner;

        // if we have already started, or this event involves starting, we are considered started
        owner.started = owner.started || state == Action2.STARTED;

        // Only pause and resume requests change paused; every other event just reaches the
        // listener.
        if (state == Action2.CONTENT_PAUSE_REQUESTED) {
            owner.paused = true;
            /* Started the pause, add the time to paused duration */
            if (owner.pauseStartedAt != 0) {
                owner.pausedDuration += SystemClock.elapsedRealtime() - owner.pauseStartedAt;
            }
            owner.pauseStartedAt = 0;
        } else if (state == Action2.CONTENT_RESUME_REQUESTED) {
            owner.paused = false;
            // The next pause request adds the time since this moment to pausedDuration and then
            // zeroes the timestamp, so a zero adds nothing.
            owner.pauseStartedAt = SystemClock.elapsedRealtime();
        }

        PauseListener listener = owner.listener;
        if (listener != null) {
            listener.onPauseState(stateEvent, owner.paused);
        }
    }
}
