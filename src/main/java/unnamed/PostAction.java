/*
 * Actions available on a post, with entries exposed as a prebuilt list.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PostAction {
    COPY,
    BLOCK,
    REPORT,
    MUTE,
    REMOVE;

    public static final EnumEntries<PostAction> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PostAction> getEntries() {
        return entries;
    }
}
