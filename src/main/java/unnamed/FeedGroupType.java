/*
 * Group types that the paginator lays out as one page instead of franchise pages; the code names
 * none, so only storyboards and disco mods take that path.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class FeedGroupType {
    public static final List<String> singleGroupTypes = Collections.emptyList();

    private FeedGroupType() {
    }
}
