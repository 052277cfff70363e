/*
 * Debug log of the app-store helpers.
 */
package unnamed;

import android.util.Log;

public final class StoreLogger {
    private StoreLogger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
