/*
 * Breadcrumbs for crash reports; the crash reporter is not in the build, so they go to the log.
 */
package unnamed;

import android.util.Log;

public final class CrashLog {
    private static final CrashLog INSTANCE = new CrashLog();

    public static CrashLog getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("CrashLog", message);
    }
}
