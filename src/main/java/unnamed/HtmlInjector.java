/*
 * Fills the standard ad macros in a creative's HTML before it is loaded: [TIMESTAMP] (ISO 8601,
 * UTC), [CACHEBUSTING] (a random 8-digit number) and [APPBUNDLE] (this app's package name).
 */
package unnamed;

import android.content.Context;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public final class HtmlInjector {
    private HtmlInjector() {
    }

    public static String substituteMacros(Context context, String html) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return html.replace("[TIMESTAMP]", format.format(new Date()))
                .replace("[CACHEBUSTING]", String.valueOf(10000000 + new Random().nextInt(90000000)))
                .replace("[APPBUNDLE]", context.getPackageName());
    }
}
