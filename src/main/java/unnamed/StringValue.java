/*
 * Wraps a single string as a ValueBase, passing 0 to the base constructor.
 */
package unnamed;

public final class StringValue extends ValueBase {

    public final String text;

    public StringValue(String text) {
        super(0);
        this.text = text;
    }

}
