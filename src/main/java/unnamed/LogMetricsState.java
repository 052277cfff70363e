/*
 * Time window of the event store's client metrics: from the last metrics upload to now (ms).
 */
package unnamed;

public final class LogMetricsState {
    public final long startMs;
    public final long endMs;

    public LogMetricsState(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
