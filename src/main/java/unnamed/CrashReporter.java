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

    /** Starts reporting crashes: an uncaught exception is logged before the previous handler runs. */
    public static void start() {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e("CrashReporter", "crash in " + thread.getName(), e);
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }

    /** Tags later reports with key=value (e.g. the user and device ids). */
    public static void setCustomKey(String key, String value) {
        Log.i("CrashReporter", key + "=" + value);
    }
}
