package unnamed

/** The views of a discovery module are the feed item layouts that DiscoveryModuleHolder binds. */
typealias DiscoveryModuleView = FeedItemLayout
