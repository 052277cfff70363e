package unnamed;

import android.util.Log;

/** Reports non-fatal errors to the log. */
public final class ErrorReporter2 {
    private ErrorReporter2() {
    }

    /** Notes that the app has no activity left. */
    public static void onLastActivityDestroyed() {
        Log.i("flipboard", "last activity destroyed");
    }

    public static void report(String message, Throwable error) {
        Log.e("flipboard", message != null ? message : "non-fatal error", error);
    }
}
