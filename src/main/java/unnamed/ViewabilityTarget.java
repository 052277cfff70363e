package unnamed;

/** An ad view told when one viewing of it starts and ends, to track and report its viewable time. */
public interface ViewabilityTarget extends ElapsedTimeListener {
    void onSessionStart();

    void onViewEnded(long viewDurationMillis);

    @Override
    default void startTracking() {
        onSessionStart();
    }

    @Override
    default void onViewed(long visibleTimeMs) {
        onViewEnded(visibleTimeMs);
    }
}
