/*
 * Immutable value pair of display density and font scale, exposed through DensityProvider and
 * usable as a map key through equals and hashCode.
 */
package unnamed;

public final class Density implements DensityProvider {
    public final float density;
    public final float fontScale;

    public Density(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public final float getDensity() {
        return this.density;
    }

    @Override
    public final float getFontScale() {
        return this.fontScale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Density)) {
            return false;
        }
        Density density = (Density) obj;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==.
        // This keeps equals consistent with Float.hashCode.
        if (Float.compare(this.density, density.density) != 0) {
            return false;
        }
        return Float.compare(this.fontScale, density.fontScale) == 0;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * hash(density) + hash(fontScale), covering the same two fields that equals
        // compares.
        return Float.hashCode(this.fontScale) + (Float.hashCode(this.density) * 31);
    }

    @Override
    public final String toString() {
        return "DensityImpl(density=" + this.density + ", fontScale=" + this.fontScale + ')';
    }
}
