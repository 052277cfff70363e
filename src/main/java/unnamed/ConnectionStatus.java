/*
 * Lists four connection states and exposes them as a fixed entry list built once from values().
 */
package unnamed;

public enum ConnectionStatus {
    NONE,

    UNKNOWN,
    CONNECTION,
    NO_INSTANCE;

    public static final c13 ENTRIES = new c13(values());

    public static a13 getEntries() {
        return ENTRIES;
    }
}
