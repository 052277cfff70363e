/*
 * Two orientation constants, with an entries list built once from values() and returned by
 * getEntries.
 */
package unnamed;

public enum Orientation {
    HORIZONTAL,
    VERTICAL;

    public static final EnumEntriesImpl $ENTRIES = new EnumEntriesImpl(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
