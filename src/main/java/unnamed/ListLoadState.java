/*
 * Enumerates three list display states and exposes them through one shared entries object.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ListLoadState {
    TOPICS_LIST,
    LOADING,
    HIDE_ALL;

    public static final EnumEntries<ListLoadState> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ListLoadState> getEntries() {
        return ENTRIES;
    }
}
