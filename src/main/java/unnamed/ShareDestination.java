/*
 * Three share targets, with a cached entries list built from values() and a companion instance.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ShareDestination {
    FLIPBOARD,
    EXTERNAL,
    MASTODON;

    public static final EnumEntries<ShareDestination> entries = EnumEntriesKt.enumEntries(values());
    public static final SocialServiceCompanion Companion = new SocialServiceCompanion();

    public static EnumEntries<ShareDestination> getEntries() {
        return entries;
    }

    public static ShareDestination fromServiceName(String serviceName) {
        return Companion.fromServiceName(serviceName);
    }
}
