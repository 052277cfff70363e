/*
 * Pairs a variance with a type node to describe one type argument, and STAR leaves both null.
 * Equality compares variance by identity and type by nullable equals. hashCode is 31 times the
 * variance hash plus the type hash, with null counting as 0, so STAR hashes to 0.
 */
package unnamed;

public final class TypeProjection {

    public static final TypeProjection STAR = new TypeProjection(null, null);
    public final TypeNode type;
    public final ProjectionVariance variance;

    public TypeProjection(ProjectionVariance variance, TypeNode type) {
        this.variance = variance;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeProjection)) {
            return false;
        }
        TypeProjection projection = (TypeProjection) obj;
        if (this.variance != projection.variance) {
            return false;
        }
        if (!GsonHelper.equalsNullable(this.type, projection.type)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ProjectionVariance variance = this.variance;
        int i = 0;
        // For example, a variance hash of 2 and a type hash of 5 give 2 * 31 + 5 = 67.
        int varianceHash = (variance == null ? 0 : variance.hashCode()) * 31;
        TypeNode type = this.type;
        if (type != null) {
            i = type.hashCode();
        }
        return varianceHash + i;
    }

    @Override
    public final String toString() {
        return "KmTypeProjection(variance=" + this.variance + ", type=" + this.type + ")";
    }
}
