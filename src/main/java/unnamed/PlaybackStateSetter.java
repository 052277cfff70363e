/*
 * Sink for playback position, buffered position, duration and enabled state, plus a preferred
 * update delay.
 */
package unnamed;

public interface PlaybackStateSetter {
    void setPosition(long j);

    void setBufferedPosition(long j);

    void setDuration(long j);

    void setEnabled(boolean enabled);

    long getPreferredUpdateDelay();
}
