/*
 * Five providers; ENTRIES wraps values() once, in declaration order, and getEntries returns it.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SocialProvider {
    flipboard,
    facebook,
    google,
    samsung,
    twitter;

    public static final EnumEntries<SocialProvider> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SocialProvider> getEntries() {
        return ENTRIES;
    }

    SocialProvider() {}
}
