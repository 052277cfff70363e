/*
 * A boards-list row showing one board's section (MultiRoleAdapter2 kind 6 swaps it for the refreshed board).
 */
package unnamed;

import flipboard.model.TocSection;

public final class BoardRow implements BoardItem {
    public final TocSection section;

    public BoardRow(TocSection section) {
        this.section = section;
    }
}
