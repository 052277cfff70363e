/*
 * Marks an annotated type node as a local class origin. Equality, hashing and the string form all
 * delegate to the wrapped type, so two instances over equal nodes behave as the same key.
 */
package unnamed;

public final class LocalClassType extends ClassOrigin {

    public final AnnotatedTypeNode type;

    public LocalClassType(AnnotatedTypeNode annotatedTypeNode) {
        this.type = annotatedTypeNode;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof LocalClassType) && this.type.equals(((LocalClassType) obj).type));
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return "LocalClass(type=" + this.type + ")";
    }
}
