/*
 * Lists database journal modes and resolves AUTOMATIC into a concrete mode for the running device.
 * Explicit choices pass through unchanged. AUTOMATIC becomes WRITE_AHEAD_LOGGING unless no
 * ActivityManager is available or the device reports low RAM, in which case TRUNCATE is used.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

public enum JournalMode {
    AUTOMATIC,
    TRUNCATE,
    WRITE_AHEAD_LOGGING;

    public static final EnumEntriesImpl ENTRIES = new EnumEntriesImpl(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final JournalMode resolve$room_runtime(Context context) {
        JournalMode journalMode = AUTOMATIC;
        JournalMode journalMode2 = TRUNCATE;
        // The null check runs before the early return, so a null context throws even when the mode
        // is TRUNCATE or WRITE_AHEAD_LOGGING.
        context.getClass();
        if (this != journalMode) {
            return this;
        }
        Object systemService = context.getSystemService("activity");
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        return (activityManager == null || activityManager.isLowRamDevice()) ? journalMode2 : WRITE_AHEAD_LOGGING;
    }
}
