package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

/** Formats item times for display. */
public final class DateFormatter {
    private DateFormatter() {
    }

    /**
     * "5 minutes ago"-style text for a time given in seconds or milliseconds since the epoch
     * (values below 10^11 are taken as seconds).
     */
    public static String formatRelative(Context context, long time) {
        long millis = time < 100000000000L ? time * 1000L : time;
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }
}
