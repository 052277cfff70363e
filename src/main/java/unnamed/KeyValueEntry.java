/* A string key and value with an int mode (TypedStringPair). */
package unnamed;

public abstract class KeyValueEntry {
    public final String key;
    public final String value;
    public final int mode;

    public KeyValueEntry(String key, String value, int mode) {
        this.key = key;
        this.value = value;
        this.mode = mode;
    }
}
