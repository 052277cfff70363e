/*
 * What a table-of-contents tile's menu needs to know (ClickActionListener kind 22): its controller,
 * the sections of the grid, whether they can be reordered, whether the tile's section is followed,
 * and the source name its menu reports.
 */
package unnamed;

import java.util.List;

public class TocTileModel {
    public final TocViewController controller;
    public final List<Section> sections;
    public final boolean canMoveToTop;
    public final boolean isFollowing;
    public final String sourceName;

    public TocTileModel(TocViewController controller, List<Section> sections, boolean canMoveToTop, boolean isFollowing, String sourceName) {
        this.controller = controller;
        this.sections = sections;
        this.canMoveToTop = canMoveToTop;
        this.isFollowing = isFollowing;
        this.sourceName = sourceName;
    }
}
