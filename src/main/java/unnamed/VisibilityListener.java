package unnamed;

/**
 * A view told when it comes into view and how long it stayed there, for ad impressions and view
 * time. Implementations override the pair of callbacks they use.
 */
public interface VisibilityListener extends ElapsedTimeListener {
    default void trackImpression() {
    }

    default void trackViewDuration(long duration) {
    }

    default void onViewAppeared() {
    }

    default void onTimeElapsed(long elapsedTime) {
    }

    @Override
    default void startTracking() {
        trackImpression();
        onViewAppeared();
    }

    @Override
    default void onViewed(long visibleTimeMs) {
        trackViewDuration(visibleTimeMs);
        onTimeElapsed(visibleTimeMs);
    }
}
