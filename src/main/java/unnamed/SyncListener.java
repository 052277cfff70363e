/*
 * Registered with startDownSync to follow one down-sync of the user state: it observes the session (a
 * SyncStatus event ends the sync) until the sync has succeeded or failed.
 */
package unnamed;

public interface SyncListener extends EventObserver {
}
