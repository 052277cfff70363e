/*
 * Two rotation directions, with ENTRIES built once from values() and returned by getEntries.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RotationDirection {
    CounterClockwise, Clockwise;

    public static final EnumEntries<RotationDirection> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RotationDirection> getEntries() {
        return ENTRIES;
    }

    RotationDirection() {
    }
}
