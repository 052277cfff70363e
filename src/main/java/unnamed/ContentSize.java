package unnamed;

/**
 * Three content sizes, each carrying the lowercase string that `getValue` exposes. `entries` wraps
 * `values()` once, at class load.
 */
public enum ContentSize {
    Small("small"),
    Medium("medium"),
    Large("large");

    public static final EnumValuesList entries = new EnumValuesList(values());
    public final String value;

    ContentSize(String str) {
        this.value = str;
    }

    public static EnumValues getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
