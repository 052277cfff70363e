package unnamed;

/** What happened to a feed item. */
public enum FeedEventType {
    ITEM_HIDDEN
}
