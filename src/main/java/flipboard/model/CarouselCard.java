/*
 * A carousel row of the drawer (item type 14) paging through the sections' bricks.
 */
package flipboard.model;

import java.util.List;

public class CarouselCard extends ContentDrawerListItemBase {
    public List sections;

    @Override
    public int getItemType() {
        return 14;
    }
}
