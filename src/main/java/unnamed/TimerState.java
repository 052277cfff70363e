/*
 * Mutable timer state for a TimerSource; it starts enabled with a last timestamp of zero.
 */
package unnamed;

public final class TimerState {
    public boolean enabled = true;
    public long lastTimestamp = 0L;
    public final TimerSource source;

    public TimerState(TimerSource source) {
        this.source = source;
    }
}
