package unnamed;

/** A storyboard page fed the time it has been in view; each report arrives as a playback tick. */
public interface StoryboardCallbacks extends ElapsedTimeListener {
    void onPlaybackTick(long elapsed);

    @Override
    default void startTracking() {
    }

    @Override
    default void onViewed(long visibleTimeMs) {
        onPlaybackTick(visibleTimeMs);
    }
}
