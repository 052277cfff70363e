/*
 * Four follow states; ENTRIES wraps values() once, and getEntries returns it.
 */
package unnamed;

public enum FollowStatus {
    Follow, Unfollow, Owner, None;

    public static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
