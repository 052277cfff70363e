/*
 * The animation of a StateHolder's value: startTime is Long.MIN_VALUE while none runs.
 */
package unnamed;

public final class StateAnimation {
    private long startTime = Long.MIN_VALUE;

    public final long startTime() {
        return startTime;
    }

    public final void start(long time) {
        startTime = time;
    }

    public final void stop() {
        startTime = Long.MIN_VALUE;
    }
}
