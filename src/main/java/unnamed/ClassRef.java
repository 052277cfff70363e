/*
 * Holds an owner name, a base name and an arity; toString prints the owner and a dot, then
 * delegates the name.
 */
package unnamed;

public abstract class ClassRef {
    public final QualifiedName owner;
    public final String name;
    public final int arity;

    public ClassRef(final QualifiedName owner, final String name, final int arity) {
        this.owner = owner;
        this.name = name;
        this.arity = arity;
    }

    public final SimpleName nameForIndex(final int n) {
        // Appends the index directly, so name "T" and index 2 give T2.
        return SimpleName.of(new StringBuilder(this.name).append(n).toString());
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.owner);
        sb.append('.');
        return ExceptionHelper.appendToString(sb, this.name, 'N');
    }
}
