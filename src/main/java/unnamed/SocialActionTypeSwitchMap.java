/*
 * Builds a table from each FeedActionType constant's ordinal to a fixed case number from 1 to 6
 * for switch statements. Constants not listed keep 0, and a constant missing at runtime skips only
 * its own entry through the NoSuchFieldError catch.
 */
package unnamed;

// Maps social action types to switch case indices.
public abstract class SocialActionTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$SocialActionType;

    static {
        int[] mapping = new int[FeedActionType.values().length];
        try {
            mapping[FeedActionType.LIKE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FeedActionType.COMMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FeedActionType.FLIP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FeedActionType.SHARE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FeedActionType.EXTERNAL_REPOST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FeedActionType.MASTODON_BOOST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // The static field is assigned only after every entry is filled, so readers never see a
        // partial table.
        $SwitchMap$unnamed$SocialActionType = mapping;
    }
}
