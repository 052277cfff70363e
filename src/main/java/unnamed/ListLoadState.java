/*
 * Enumerates three list display states and exposes them through one shared entries object.
 */
package unnamed;

public enum ListLoadState {
    TOPICS_LIST,
    LOADING,
    HIDE_ALL;

    public static final c13 ENTRIES = new c13(values());

    public static a13 getEntries() {
        return ENTRIES;
    }
}
