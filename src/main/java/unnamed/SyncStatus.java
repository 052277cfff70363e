/*
 * Where the user-state sync with the server stands.
 */
package unnamed;

public enum SyncStatus {
    SYNC_STARTED,
    SYNC_SUCCEEDED,
    SYNC_FAILED
}
