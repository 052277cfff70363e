/*
 * Store-wide part of the event store's client metrics.
 */
package unnamed;

public final class SessionMetadata {
    public final StorageStats storageStats;

    public SessionMetadata(StorageStats storageStats) {
        this.storageStats = storageStats;
    }
}
