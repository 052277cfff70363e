/*
 * A group of sidebar items for a section (a pagebox, a profile box or metrics), with the render
 * hints that say where and how it is shown among the pages.
 */
package flipboard.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import unnamed.BaseModel;

public class SidebarGroup extends BaseModel {
    public String groupId;
    public String title;
    public String description;
    public String usageType;
    public boolean showInline;
    public List<Metric> metrics;
    public List<FeedItem> items;
    public List<RenderHints> renderHints;
    /** The impression value of the sidebar item the group was last filled from. */
    public String impressionValue;

    public void setImpressionValue(String value) {
        this.impressionValue = value;
    }

    /** The first render hints of a pagebox kind, or null. */
    public RenderHints getPageboxHints() {
        if (renderHints != null) {
            for (RenderHints hints : renderHints) {
                if (hints.type != null && hints.type.startsWith("pagebox")) {
                    return hints;
                }
            }
        }
        return null;
    }

    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    public void addItems(List<FeedItem> newItems) {
        if (newItems == null) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(newItems);
    }

    public static class RenderHints extends BaseModel {
        /** Pagebox kinds that teach the user something and fill a page on their own. */
        public static final List<String> EDU_MODULES = Arrays.asList("pageboxAddService", "pageboxCompleteProfile", "pageboxCreateAccount", "pageboxFindFriends");

        public String type;
        public String style;
        public int pageIndex;
        /** The pagebox's background picture. */
        public Image backgroundImage;
    }
}
