/*
 * Records problems that do not crash the app, with a message giving their context.
 */
package unnamed;

import android.util.Log;

public final class CrashReporter {
    private CrashReporter() {
    }

    public static void logNonFatal(String message, Throwable throwable) {
        Log.w("CrashReporter", message, throwable);
    }
}
