/*
 * Two account source types, SignInOnly and YouTube, with their entries list.
 */
package unnamed;

public enum AccountSourceType {
    SignInOnly,
    YouTube;

    public static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    AccountSourceType() {}
}
