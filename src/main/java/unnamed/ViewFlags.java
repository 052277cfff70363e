/*
 * How one item is to be laid out on a section page, handed to the item view factory: its area of the page template,
 * whether its header is overlaid or hidden, the number shown beside it, how many items the template holds and the
 * item's index among them.
 */
package unnamed;

import flipboard.model.SectionPageTemplate;

public final class ViewFlags {
    public SectionPageTemplate.Area area;
    public boolean overlayHeader;
    public boolean hideHeader;
    public int displayNumber;
    public int numberOfItems;
    public int index;
}
