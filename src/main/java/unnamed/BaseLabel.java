/*
 * A label's text (may be null) and its kind, as EmptyLabel builds it.
 */
package unnamed;

public abstract class BaseLabel {
    public final String text;
    public final byte kind;

    public BaseLabel(String text, byte kind) {
        this.text = text;
        this.kind = kind;
    }
}
