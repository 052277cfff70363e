/*
 * Three secure-mode constants, with Inherit first, and an entries list built once from values().
 */
package unnamed;

public enum SecureMode {
    Inherit,
    SecureOn,
    SecureOff;

    public static final EnumEntriesImpl $ENTRIES = new EnumEntriesImpl(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
