package unnamed

import flipboard.model.FeedItem

/** Extra content targeting handed with an ad query: the keys of [ContentAdTargeting]. */
typealias AdTargetingExtras = ContentAdTargeting

/** Targeting for an ad shown beside [item]: the article's URL; none in the restricted build. */
fun buildAdTargeting(item: FeedItem, restricted: Boolean): AdTargetingExtras? =
    if (restricted) null else ContentAdTargeting(contentUrls = listOfNotNull(item.sourceURL), turl = item.sourceURL)
