/*
 * Five providers; ENTRIES wraps values() once, in declaration order, and getEntries returns it.
 */
package unnamed;

public enum SocialProvider {
    flipboard,
    facebook,
    google,
    samsung,
    twitter;

    public static final EnumEntryList ENTRIES = new EnumEntryList(values());

    public static EnumEntryView getEntries() {
        return ENTRIES;
    }

    SocialProvider() {}
}
