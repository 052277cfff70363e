/*
 * A KeyValueEntry with a string key and value plus an int mode.
 */
package unnamed;

public final class TypedStringPair extends KeyValueEntry {

    public TypedStringPair(String key, String value, int mode) {
        super(key, value, mode);
    }

}
