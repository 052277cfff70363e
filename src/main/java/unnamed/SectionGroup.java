/*
 * One tab of the explore screen: a content-guide folder's title, its group id (the tab's type,
 * such as "tv") and the rows it lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SectionGroup {
    public final String title;
    public final String type;
    public final ArrayList items;

    public SectionGroup(String title, String type, List items) {
        this.title = title;
        this.type = type;
        this.items = new ArrayList(items);
    }
}
