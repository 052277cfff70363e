/*
 * Display style of an item for usage events: the style its render hints ask for, or null.
 */
package unnamed;

import flipboard.model.CustomizationsRenderHints;
import flipboard.model.FeedItem;

public final class DisplayStyleHelper {
    public static String getDisplayStyle(FeedItem item) {
        CustomizationsRenderHints hints = item.getItemRenderHints();
        return hints == null ? null : hints.getStyle();
    }
}
