/*
 * Clock contract: deadline, elapsed time, expiry, acquire attempts and advancing to a value.
 */
package unnamed;

public interface Clock2 {
    long getDeadline();

    long getElapsed();

    boolean isExpired();

    boolean tryAcquire(AcquireInfo acquireInfo);

    void advanceTo(long value);
}
