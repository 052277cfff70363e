package unnamed;

import android.os.Looper;

/** Guards for code that must run on a given thread. */
public final class ThreadChecks {
    /** Throws when called off the main thread; {@code where} names the caller in the message. */
    public static void assertMainThread(String where) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(where + " must be called on the main thread");
        }
    }
}
