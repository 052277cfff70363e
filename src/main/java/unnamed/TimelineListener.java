/*
 * Callbacks for frame advances, time changes and ready segments.
 */
package unnamed;

public interface TimelineListener {
    void onFrameAdvanced(int frameIndex, long time);

    void onTimeChanged(long time);

    boolean onSegmentReady(PlaybackPosition playbackPosition, long time);
}
