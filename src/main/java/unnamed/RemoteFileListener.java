/*
 * Told when a remote config file's bytes are available (fresh or from the local copy), or why they
 * could not be read.
 */
package unnamed;

public interface RemoteFileListener {
    void onLoaded(boolean fromCache, byte[] data, String key);

    void onFailed(String message);
}
