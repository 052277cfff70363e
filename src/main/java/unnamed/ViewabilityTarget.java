package unnamed;

/** An ad view told when one viewing of it starts and ends, to track and report its viewable time. */
public interface ViewabilityTarget {
    void onSessionStart();

    void onViewEnded(long viewDurationMillis);
}
