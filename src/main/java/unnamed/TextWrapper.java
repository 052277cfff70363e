/*
 * Holds one string, set once at construction and never changed afterwards.
 */
package unnamed;

public final class TextWrapper {
    public final String value;

    public TextWrapper(String value) {
        super();
        this.value = value;
    }
}
