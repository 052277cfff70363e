/*
 * Represents a type as a pair of KotlinTypeDelegate bounds, printed as (lower..upper). Each
 * transformation applies the same change to both bounds and rebuilds the pair through
 * AppUtils.joinTypes or this constructor, so the bounds always change together. simplify turns an
 * annotated node into such a range. isDenotable reports whether both bounds share one parameter
 * scope.
 */
package unnamed;

import java.util.Objects;

public final class ClosedRangeType extends DelegatingSimpleType2 implements SimplifyingType {
    public ClosedRangeType(KotlinTypeDelegate kotlinTypeDelegate, KotlinTypeDelegate kotlinTypeDelegate2) {
        super(kotlinTypeDelegate, kotlinTypeDelegate2);
    }

    @Override
    public final ResolvedType simplify(AnnotatedTypeNode annotatedTypeNode) {
        annotatedTypeNode.getClass();
        ResolvedType unwrapped = annotatedTypeNode.unwrap();
        ResolvedType joinTypes;
        // An unwrapped range is kept as it is. A single delegate becomes the range from itself to
        // its nullable form made by withNullability(true).
        if (unwrapped instanceof DelegatingSimpleType2) {
            joinTypes = unwrapped;
        } else if (unwrapped instanceof KotlinTypeDelegate) {
            KotlinTypeDelegate kotlinTypeDelegate = (KotlinTypeDelegate) unwrapped;
            joinTypes = AppUtils.joinTypes(kotlinTypeDelegate, kotlinTypeDelegate.withNullability(true));
        } else {
            Errors.unreachable();
            return null;
        }
        return FeatureFlags.wrapWithOrigin(joinTypes, unwrapped);
    }

    @Override
    public final boolean isDenotable() {
        KotlinTypeDelegate kotlinTypeDelegate = this.lowerBound;
        // True only when the lower bound's scope descriptor is a ParameterDescriptor and both
        // bounds report equal member scopes.
        return kotlinTypeDelegate.getMemberScope().getDescriptor() instanceof ParameterDescriptor ? GsonHelper.equalsNullable(kotlinTypeDelegate.getMemberScope(), this.upperBound.getMemberScope()) : false;
    }

    @Override
    public final AnnotatedTypeNode refine(NullabilityRefiner ng) {
        // The refiner argument is ignored: a new range with the same bounds is returned, and
        // requireNonNull throws if either bound is null.
        return new ClosedRangeType(Objects.requireNonNull(this.lowerBound), Objects.requireNonNull(this.upperBound));
    }

    @Override
    public final ResolvedType makeNullableAsSpecified(boolean z) {
        return AppUtils.joinTypes(this.lowerBound.withNullability(z), this.upperBound.withNullability(z));
    }

    @Override
    public final ResolvedType refineSimple(NullabilityRefiner ng) {
        return new ClosedRangeType(Objects.requireNonNull(this.lowerBound), Objects.requireNonNull(this.upperBound));
    }

    @Override
    public final ResolvedType replaceAttributes(TypeRefiner typeRefiner) {
        typeRefiner.getClass();
        return AppUtils.joinTypes(this.lowerBound.withAttributes(typeRefiner), this.upperBound.withAttributes(typeRefiner));
    }

    @Override
    public final String toString() {
        return "(" + this.lowerBound + ".." + this.upperBound + ")";
    }
}
