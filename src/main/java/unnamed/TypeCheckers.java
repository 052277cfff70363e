/*
 * Subtype checks between simple types. Without class hierarchies at hand, only equal types count
 * as subtypes here.
 */
package unnamed;

public final class TypeCheckers {
    public static final TypeCheckers DEFAULT = new TypeCheckers();

    public boolean isSubtype(KotlinTypeDelegate subtype, KotlinTypeDelegate supertype) {
        return subtype.equals(supertype);
    }
}
