/*
 * Lists four connection states and exposes them as a fixed entry list built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConnectionStatus {
    NONE,

    UNKNOWN,
    CONNECTION,
    NO_INSTANCE;

    public static final EnumEntries<ConnectionStatus> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ConnectionStatus> getEntries() {
        return ENTRIES;
    }
}
