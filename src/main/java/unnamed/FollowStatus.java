/*
 * Four follow states; ENTRIES wraps values() once, and getEntries returns it.
 */
package unnamed;

public enum FollowStatus {
    Follow, Unfollow, Owner, None;

    public static final EnumEntriesImpl ENTRIES = new EnumEntriesImpl(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
