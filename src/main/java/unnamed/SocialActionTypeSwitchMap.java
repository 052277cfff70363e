/*
 * Builds a table from each SocialActionType constant's ordinal to a fixed case number from 1 to 6
 * for switch statements. Constants not listed keep 0, and a constant missing at runtime skips only
 * its own entry through the NoSuchFieldError catch.
 */
package unnamed;

// Maps social action types to switch case indices.
public abstract class SocialActionTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$SocialActionType;

    static {
        int[] mapping = new int[SocialActionType.values().length];
        try {
            mapping[SocialActionType.LIKE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SocialActionType.COMMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SocialActionType.FLIP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SocialActionType.SHARE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SocialActionType.EXTERNAL_REPOST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SocialActionType.MASTODON_BOOST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // The static field is assigned only after every entry is filled, so readers never see a
        // partial table.
        $SwitchMap$unnamed$SocialActionType = mapping;
    }
}
