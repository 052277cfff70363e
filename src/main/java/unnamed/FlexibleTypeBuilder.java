/*
 * Builds plain flexible types; equal bounds give the bound itself.
 */
package unnamed;

public final class FlexibleTypeBuilder {
    private FlexibleTypeBuilder() {
    }

    public static KotlinTypeResult create(KotlinTypeDelegate lowerBound, KotlinTypeDelegate upperBound) {
        if (lowerBound.equals(upperBound)) {
            return lowerBound;
        }
        return new RawFlexibleType(lowerBound, upperBound, 1);
    }
}
