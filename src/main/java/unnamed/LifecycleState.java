/*
 * Lifecycle states in increasing order, from DESTROYED to RESUMED, with a check for whether one
 * state is at or past another.
 */
package unnamed;

public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED;

    public static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public final boolean isAtLeast(LifecycleState state) {
        // Compares by declaration order. For example, STARTED.isAtLeast(CREATED) is true and
        // CREATED.isAtLeast(STARTED) is false, so reordering the constants changes every check.
        return this.compareTo(state) >= 0;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
