/*
 * Lists four prefetch states in declared order, with an ENTRIES wrapper over values() that
 * getEntries returns.
 */
package unnamed;

public enum PrefetchState {
    IGNORED,
    SCHEDULED,
    DEFERRED,
    IMMINENT;

    public static final c13 ENTRIES = new c13(values());

    public static a13 getEntries() {
        return PrefetchState.ENTRIES;
    }
}
