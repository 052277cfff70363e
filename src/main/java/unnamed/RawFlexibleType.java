/*
 * Flexible type between a lower and an upper bound; kind 0 is a raw type, 1 a plain flexible type.
 */
package unnamed;

public class RawFlexibleType extends KotlinTypeResult {
    public final KotlinTypeDelegate lowerBound;
    public final KotlinTypeDelegate upperBound;
    public final int kind;

    public RawFlexibleType(KotlinTypeDelegate lowerBound, KotlinTypeDelegate upperBound, int kind) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return (kind == 0 ? "raw (" : "(") + lowerBound + ".." + upperBound + ")";
    }
}
