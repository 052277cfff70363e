/*
 * Three secure-mode constants, with Inherit first, and an entries list built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SecureMode {
    Inherit,
    SecureOn,
    SecureOff;

    public static final EnumEntries<SecureMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SecureMode> getEntries() {
        return $ENTRIES;
    }
}
