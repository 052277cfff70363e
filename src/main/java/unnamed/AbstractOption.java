/*
 * Base of the events a section publishes to its listeners during a feed update; the flag says
 * whether the update was automatic.
 */
package unnamed;

public abstract class AbstractOption {
    public final boolean wasAutoRefresh;

    public AbstractOption(boolean wasAutoRefresh) {
        this.wasAutoRefresh = wasAutoRefresh;
    }
}
