/*
 * The row types of a section's feed list. FeedAdapter returns a type's ordinal as the RecyclerView
 * view type and builds the view holder for it by ordinal, so the order of the constants is fixed.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ItemViewType {
    PACKAGE_DIVIDER,
    PACKAGE_TITLE,
    PACKAGE_HEADER,
    PACKAGE_GROUP,
    FEED_HEADER_PROFILE,
    FEED_HEADER_TOPIC,
    FEED_HEADER_COMMUNITY,
    CAROUSEL_TOPICS,
    PACKAGE,
    SINGLE_ITEM_GROUP,
    CAROUSEL,
    PACKAGE_ITEM,
    CHIP,
    ITEM_SECTION_STORYBOARD,
    ITEM_TEXT,
    ITEM_POST_SMALL,
    ITEM_POST_MEDIUM,
    ITEM_POST_LARGE,
    ITEM_POST_FULL_PAGE,
    ITEM_STATUS_SMALL,
    ITEM_STATUS_MEDIUM,
    ITEM_STATUS_SECTION,
    AD_CONSTRUCTED_NATIVE_STORYBOARD,
    ITEM_VIDEO_SMALL,
    ITEM_VIDEO_MEDIUM,
    ITEM_IMAGE,
    ITEM_IMAGE_FULL_PAGE,
    MAGAZINE_RECOMMENDATION_CAROUSEL,
    MARGIN,
    AD_MRAID,
    AD_MRAID_FULL_PAGE,
    AD_VAST,
    AD_CONSTRUCTED_NATIVE,
    ITEM_TEXT_SECTION,
    AD_CONSTRUCTED_NATIVE_DFP,
    AD_SHADOW,
    HIDDEN_DIVIDER,
    PACKAGE_FOOTER_PLAIN,
    HIDDEN_ITEM,
    PACKAGE_FOOTER;

    public static final EnumEntries<ItemViewType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ItemViewType> getEntries() {
        return ENTRIES;
    }
}
