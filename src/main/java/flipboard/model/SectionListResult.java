/*
 * One page of a service's section list: its sections and the key of the next page (null after the
 * last page).
 */
package flipboard.model;

import java.util.List;

public final class SectionListResult {
    public List<SectionListItem> items;
    public String pageKey;

    public List<SectionListItem> getItems() {
        return items;
    }
}
