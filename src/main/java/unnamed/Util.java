/*
 * Text and collection helpers of the feed code.
 */
package unnamed;

import android.text.Html;

import java.util.Collection;

public final class Util {
    private Util() {
    }

    /** The plain text of an HTML string, entities decoded. */
    public static String decodeHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    public static boolean isNotNullOrEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
