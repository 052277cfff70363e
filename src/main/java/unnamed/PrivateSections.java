/*
 * Private sections of connected services that the app holds besides the user's section list; cleared when the
 * account changes or the session resets, and refreshed with their service (AppSessionManager.removeItemsForSection).
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class PrivateSections {
    public static List<Section> sections = Collections.emptyList();
}
