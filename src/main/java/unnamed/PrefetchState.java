/*
 * Lists four prefetch states in declared order, with an ENTRIES wrapper over values() that
 * getEntries returns.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PrefetchState {
    IGNORED,
    SCHEDULED,
    DEFERRED,
    IMMINENT;

    public static final EnumEntries<PrefetchState> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PrefetchState> getEntries() {
        return PrefetchState.ENTRIES;
    }
}
