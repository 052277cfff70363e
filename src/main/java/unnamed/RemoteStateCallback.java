/*
 * Told the result of fetching the user's state from the server (null when nothing was fetched).
 */
package unnamed;

public interface RemoteStateCallback {
    void onResult(Object result);
}
