/*
 * Lists the axes a drag may follow, plus a shared entries list.
 */
package unnamed;

public enum DragDirection {
    Vertical,
    Horizontal,
    Both;

    public static final EnumEntriesImpl entries = new EnumEntriesImpl(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
