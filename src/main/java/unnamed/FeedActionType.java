/*
 * Lists the kinds of action a user can take on a feed item, with an entry list built once from
 * values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FeedActionType {
    LIKE,
    COMMENT,
    FLIP,
    SHARE,
    EXTERNAL_REPOST,
    MASTODON_BOOST;

    public static final EnumEntries<FeedActionType> ENTRIES = EnumEntriesKt.enumEntries(values());

    FeedActionType() {
    }

    public static EnumEntries<FeedActionType> getEntries() {
        return ENTRIES;
    }
}
