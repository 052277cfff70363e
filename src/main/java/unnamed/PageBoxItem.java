/*
 * One entry of a page box ("more like this" of a TV video feed): the feed item it shows.
 */
package unnamed;

import flipboard.model.FeedItem;

public final class PageBoxItem {
    public final FeedItem item;

    public PageBoxItem(FeedItem item) {
        this.item = item;
    }
}
