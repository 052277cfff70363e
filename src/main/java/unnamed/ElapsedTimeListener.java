/*
 * Told when a tracked view starts being visible and, when it stops, for how many milliseconds it
 * was visible.
 */
package unnamed;

public interface ElapsedTimeListener {
    void startTracking();

    void onViewed(long visibleTimeMs);
}
