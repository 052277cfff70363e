/*
 * A pagebox page (item_pagebox_paginated_carousel): the PageboxList tiles in one row across the
 * page.
 */
package flipboard.gui.section.item;

import android.content.Context;
import android.util.AttributeSet;

public class PageboxPaginatedCarousel extends PageboxList {
    public PageboxPaginatedCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        columns = Integer.MAX_VALUE;
    }
}
