/*
 * One page of a storyboard carousel: a child item, with the page's index inside the item's multi-page span, or a
 * companion ad.
 */
package unnamed

import flipboard.model.Ad
import flipboard.model.FeedItem

class CarouselEntry(val multiPageStart: Int, val item: FeedItem?, val ad: Ad? = null) {
    constructor(ad: Ad) : this(0, null, ad)
}
