/*
 * The state a finished piece of work reports to its SyncCallback.
 */
package unnamed;

public enum ResultState {
    SUCCEEDED
}
