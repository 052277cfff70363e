/*
 * Two axes, Width and Height, with a cached entries list that getEntries returns.
 */
package unnamed;

public enum SizeDimension {
    Width,
    Height;

    public static final EnumEntriesImpl ENTRIES = new EnumEntriesImpl(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    SizeDimension() {}
}
