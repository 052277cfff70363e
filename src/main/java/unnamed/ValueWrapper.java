/*
 * Holds a single string value as a BaseContent.
 */
package unnamed;

public final class ValueWrapper extends BaseContent {
    public final String value;

    public ValueWrapper(String str) {
        this.value = str;
    }
}
