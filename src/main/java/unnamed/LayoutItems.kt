/*
 * The names the item-open flow (FlipboardHelpers.openCustomTab) gives the typed items: a layout
 * item is a ValidItem, its info is the item's ItemMeta.
 */
package unnamed

typealias LayoutItem = ValidItem
typealias WebLayoutItem = PostRequest
typealias VideoLayoutItem = VideoItem
typealias PromotedLayoutItem = AdItem
typealias AlbumLayoutItem = AlbumItem
typealias TopicLayoutItem = ImageSource
typealias SectionLinkItem = FeedSourceItem
typealias RoundupLayoutItem = ItemGroup
typealias PlaceholderLayoutItem = UnknownItem
typealias AdLayoutItem = ImageItem
typealias CustomTabAction = ActionType
typealias CustomTabActions = CoreActionStates

val ValidItem.info: ItemMeta get() = meta

/** The article's page URL (the item's sourceURL). */
val AbstractAnalyticsEvent.pageUrl: String get() = category

/** The URL a web item opens (the item's webUrl). */
val AbstractAnalyticsEvent.openUrl: String get() = action

val ItemMeta.service: String? get() = serviceName

val AdItem.wrapped: ValidItem get() = content
val AdItem.clickTracking: List<String> get() = clickTrackingUrls

/** Where a deeplink-click ad leads: the ad item's own URL (its sourceURL). */
val AdItem.deeplinkUrl: String get() = (content as AbstractAnalyticsEvent).pageUrl

/** The image ad's tap-to-expand URL, reported when the ad opens in full. */
val ImageItem.tracking: ItemStateHolder? get() = stateHolder
val ItemStateHolder.clickUrl: String? get() = metricValues.tap_to_expand

val FeedSourceItem.link get() = sectionLink
