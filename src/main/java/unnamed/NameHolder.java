/*
 * Abstract base holding one SimpleName fixed when constructed.
 */
package unnamed;

public abstract class NameHolder {
    public final SimpleName name;

    public NameHolder(final SimpleName name) {
        this.name = name;
    }
}
