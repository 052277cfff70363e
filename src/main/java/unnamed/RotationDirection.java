/*
 * Two rotation directions, with ENTRIES built once from values() and returned by getEntries.
 */
package unnamed;

public enum RotationDirection {
    CounterClockwise, Clockwise;

    public static final EnumEntryListImpl ENTRIES = new EnumEntryListImpl(values());

    public static EnumEntryList getEntries() {
        return ENTRIES;
    }

    RotationDirection() {
    }
}
