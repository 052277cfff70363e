package unnamed;

/**
 * An ad view that logs its impression when it starts being visible and reports how long (ms) it was viewable;
 * as an ElapsedTimeListener (ElapsedTimeTracker) those are its start and viewed callbacks.
 */
public interface ImpressionTracked extends ElapsedTimeListener {
    void logImpression();

    void reportViewDuration(long duration);

    @Override
    default void startTracking() {
        logImpression();
    }

    @Override
    default void onViewed(long visibleTimeMs) {
        reportViewDuration(visibleTimeMs);
    }
}
