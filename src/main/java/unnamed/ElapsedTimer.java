/*
 * Measures nanoseconds since this class was initialized, using the monotonic System.nanoTime
 * clock.
 */
package unnamed;

public abstract class ElapsedTimer {
    public static final int ZERO;
    public static final long startNanos;

    static {
        ZERO = 0;
        startNanos = System.nanoTime();
    }

    public static long elapsedNanos() {
        return System.nanoTime() - ElapsedTimer.startNanos;
    }

}
