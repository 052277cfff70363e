/*
 * An item view of a flip page that also shows the page's pagebox (SectionViewAdapter hands it the group's pagebox after binding).
 */
package unnamed;

import flipboard.model.SidebarGroup;

public interface PageboxAware {
    void setPagebox(SidebarGroup pagebox);
}
