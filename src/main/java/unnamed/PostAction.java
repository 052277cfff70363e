/*
 * Actions available on a post, with entries exposed as a prebuilt list.
 */
package unnamed;

public enum PostAction {
    COPY,
    BLOCK,
    REPORT,
    MUTE,
    REMOVE;

    public static final ArrayEntryList entries = new ArrayEntryList(values());

    public static EntryList getEntries() {
        return entries;
    }
}
