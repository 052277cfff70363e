/*
 * Coordinates a start-up step: its status turns ready once DeferredStartTask has run (kind 0 waits
 * for the thread to be idle first).
 */
package unnamed;

public final class StartupCoordinator {
    public final Status status = new Status();

    public static final class Status {
        public boolean ready;
    }
}
