/*
 * Lists the axes a drag may follow, plus a shared entries list.
 */
package unnamed;

public enum DragDirection {
    Vertical,
    Horizontal,
    Both;

    public static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
