/*
 * Lets task code run work that signals failure through a checked exception.
 */
package unnamed;

/**
 * A Runnable that can throw a {@link TaskException}.
 */
public interface ThrowingRunnable {

    void run() throws TaskException;

}
