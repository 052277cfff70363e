/*
 * Gives value types a toString of the form SimpleName(value), quoting the text for a StringValue,
 * as in StringValue("abc"), and using getValue otherwise.
 */
package unnamed;

public abstract class LabeledValue extends ValueBase {
    @Override
    public final String toString() {
        return TextJoiner.appendAndClose(new StringBuilder(getClass().getSimpleName()).append('('),
                this instanceof StringValue ? "\"" + ((StringValue) this).value + "\"" : getValue().toString(), ')');
    }

    public abstract Object getValue();
}
