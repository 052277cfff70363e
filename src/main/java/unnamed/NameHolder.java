/*
 * Abstract base holding one SimpleName fixed when constructed.
 */
package unnamed;

public abstract class NameHolder {
    public final Name name;

    public NameHolder(final Name name) {
        this.name = name;
    }
}
