/*
 * Three share targets, with a cached entries list built from values() and a companion instance.
 */
package unnamed;

public enum ShareDestination {
    FLIPBOARD,
    EXTERNAL,
    MASTODON;

    public static final EnumEntriesImpl entries = new EnumEntriesImpl(values());
    public static final SocialServiceCompanion Companion = new SocialServiceCompanion();

    public static EnumEntries getEntries() {
        return entries;
    }
}
