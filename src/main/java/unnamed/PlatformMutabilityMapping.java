/*
 * Holds three ClassId values, for a Java class and its read-only and mutable counterparts, and
 * compares them by value.
 */
package unnamed;

public final class PlatformMutabilityMapping {
    public final ClassId javaClass;
    public final ClassId kotlinMutable;
    public final ClassId kotlinReadOnly;

    /**
     * The parameters come in the order Java class, read-only, mutable, which differs from the
     * field declaration order.
     */
    public PlatformMutabilityMapping(ClassId javaClass, ClassId kotlinReadOnly, ClassId kotlinMutable) {
        this.javaClass = javaClass;
        this.kotlinReadOnly = kotlinReadOnly;
        this.kotlinMutable = kotlinMutable;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlatformMutabilityMapping)) {
            return false;
        }
        PlatformMutabilityMapping that = (PlatformMutabilityMapping) other;
        // Equality needs all three fields equal, and equals is called on them directly.
        return this.javaClass.equals(that.javaClass) && this.kotlinReadOnly.equals(that.kotlinReadOnly) && this.kotlinMutable.equals(that.kotlinMutable);
    }

    @Override
    public final int hashCode() {
        // Equivalent to (javaClass*31 + kotlinReadOnly)*31 + kotlinMutable. It uses the same three
        // fields as equals, so equal mappings hash alike.
        return this.kotlinMutable.hashCode() + ((this.kotlinReadOnly.hashCode() + (this.javaClass.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "PlatformMutabilityMapping(javaClass=" + this.javaClass + ", kotlinReadOnly=" + this.kotlinReadOnly + ", kotlinMutable=" + this.kotlinMutable + ")";
    }
}
