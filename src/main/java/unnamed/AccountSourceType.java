/*
 * Two account source types, SignInOnly and YouTube, with their entries list.
 */
package unnamed;

public enum AccountSourceType {
    SignInOnly,
    YouTube;

    public static final EnumEntriesImpl entries = new EnumEntriesImpl(values());

    public static EnumEntries getEntries() {
        return entries;
    }

    AccountSourceType() {}
}
