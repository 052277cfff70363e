/*
 * Lists the kinds of action a user can take on a feed item, with an entry list built once from
 * values().
 */
package unnamed;

public enum FeedActionType {
    LIKE,
    COMMENT,
    FLIP,
    SHARE,
    EXTERNAL_REPOST,
    MASTODON_BOOST;

    public static final EnumEntryList ENTRIES = new EnumEntryList(values());

    FeedActionType() {
    }

    public static EnumEntryCollection getEntries() {
        return ENTRIES;
    }
}
