package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Three content sizes, each carrying the lowercase string that `getValue` exposes. `entries` wraps
 * `values()` once, at class load.
 */
public enum ContentSize {
    Small("small"),
    Medium("medium"),
    Large("large");

    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public final String value;

    ContentSize(String str) {
        this.value = str;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
