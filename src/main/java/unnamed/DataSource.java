/*
 * Lists four data origins, from memory cache to network, and exposes them as an entries list.
 */
package unnamed;

public enum DataSource {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK;

    public static final EnumEntriesImpl entries = new EnumEntriesImpl(values());

    public static EnumEntries getEntries() {
        return entries;
    }

    DataSource() {}
}
