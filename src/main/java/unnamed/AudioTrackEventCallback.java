/*
 * Forwards AudioTrack stream events to the owner's player listeners, always with -1 as the first
 * argument. Data requests and tear-downs both send a ConfigDispatcher built with 8, and
 * presentation end sends one built with 9.
 */
package unnamed;

import android.media.AudioTrack;

public final class AudioTrackEventCallback extends AudioTrack.StreamEventCallback {
    
    public final StreamEventHandler owner;

    public AudioTrackEventCallback(StreamEventHandler handler) {
        this.owner = handler;
    }

    public final void onDataRequest(AudioTrack audioTrack, int i) {
        this.owner.player.listeners.send(-1, new ConfigDispatcher((byte) 8));
    }

    public final void onTearDown(AudioTrack audioTrack) {
        this.owner.player.listeners.send(-1, new ConfigDispatcher((byte) 8));
    }

    public final void onPresentationEnded(AudioTrack audioTrack) {
        this.owner.player.listeners.send(-1, new ConfigDispatcher((byte) 9));
    }
}
