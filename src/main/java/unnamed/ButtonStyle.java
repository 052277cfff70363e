/*
 * Two button style constants, with an entries list built once from values().
 */
package unnamed;

public enum ButtonStyle {
    Filled,
    Outlined;

    public static final EnumEntriesImpl $ENTRIES = new EnumEntriesImpl(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
