/*
 * Four ordered sizes, S to XL, with one precomputed shared entry list.
 */
package unnamed;

public enum Size2 {
    S,
    M,
    L,
    XL;

    public static final EnumEntriesImpl ENTRIES = new EnumEntriesImpl(values());

    public static EnumEntryList getEntries() {
        return ENTRIES;
    }
}
