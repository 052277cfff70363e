/*
 * A state that runs over a time (ResetStateAction stops it and restores its times).
 */
package unnamed;

public interface TimedState {
    StateTiming getTiming();
}
