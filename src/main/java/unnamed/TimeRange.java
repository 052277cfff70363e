/*
 * An immutable pair of start and end times in milliseconds, with a shared UNSET instance.
 */
package unnamed;

public final class TimeRange {
    public static final TimeRange UNSET;
    public final long startMillis;
    public final long endMillis;
    static {
        // UNSET stores the same value in both fields, one above Long.MIN_VALUE.
        UNSET = new TimeRange(-9223372036854775807L, -9223372036854775807L);
    }
    public TimeRange(long startTimeMs, long endTimeMs) {
        this.startMillis = startTimeMs;
        this.endMillis = endTimeMs;
    }
}
