/*
 * Lists four kinds of rows in a video list. ENTRIES is built once from values() and is what
 * getEntries returns.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VideoListItemType {
    CURRENT_VIDEO_INFO,
    HEADER,
    VIDEO_ITEM,
    NO_MORE_VIDEOS;

    public static final EnumEntries<VideoListItemType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<VideoListItemType> getEntries() {
        return ENTRIES;
    }
}
