/*
 * The timing of a TimedState: whether it runs, and its start and end times.
 */
package unnamed;

public final class StateTiming {
    public boolean running;
    public long startTime;
    public long endTime;
}
