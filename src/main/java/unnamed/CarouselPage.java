/*
 * A page of an item's carousel: bound to the item and its sections, shown as a view, and telling
 * whether paging and zoom gestures apply to it.
 */
package unnamed;

import android.view.View;

import flipboard.model.FeedItem;

public interface CarouselPage {
    void bind(Section section, Section host, FeedItem item);

    FeedItem getItem();

    View getView();

    boolean isPagingEnabled(int direction);

    boolean isZoomEnabled();
}
