/*
 * Told once a sync that the app manager ran has ended (SyncResultHandler's type 1), with the state it ended in.
 */
package unnamed;

public interface SyncCallback {
    void onComplete(AppSessionManager manager, ResultState state, Object extra);
}
