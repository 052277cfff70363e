/*
 * Wrapper type that forwards to a KotlinTypeDelegate, reporting b0() true and i0() false. Its
 * refinement and nullability methods rebuild the wrapper around the delegate's result, so the
 * wrapper survives those transformations. J produces a not-nullable form of a given type and
 * rewraps only where ClassIdRegistry.f accepts it.
 */
package unnamed;

public final class DelegatingSimpleType extends TypeWrapperBase implements r52 {
    public final KotlinTypeDelegate delegate;

    public DelegatingSimpleType(KotlinTypeDelegate delegate) {
        super();
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public final SimpleType J(AnnotatedTypeNode annotatedTypeNode) {
        annotatedTypeNode.getClass();
        SimpleType unwrapped = annotatedTypeNode.k0();
        if (!ClassIdRegistry.f(unwrapped) && !ClassIdRegistry.e(unwrapped)) {
            return unwrapped;
        }
        if (unwrapped instanceof KotlinTypeDelegate) {
            KotlinTypeDelegate simple = (KotlinTypeDelegate) unwrapped;
            KotlinTypeDelegate notNullable = simple.o0_2(false);
            if (!ClassIdRegistry.f(simple)) {
                return notNullable;
            }
            return new DelegatingSimpleType(notNullable);
        }
        if (unwrapped instanceof DelegatingSimpleType2) {
            DelegatingSimpleType2 delegatingSimpleType2 = (DelegatingSimpleType2) unwrapped;
            // For a type with two bounds, each bound is made not nullable and rewrapped where f
            // accepts it. The bounds are then recombined through TxtUtil.B and MetricsLogger.T
            // with the result of x on the original.
            KotlinTypeDelegate lowerBound = delegatingSimpleType2.lowerBound;
            KotlinTypeDelegate notNullableLower = lowerBound.o0_2(false);
            KotlinTypeDelegate newLower = ClassIdRegistry.f(lowerBound) ? new DelegatingSimpleType(notNullableLower) : notNullableLower;
            KotlinTypeDelegate upperBound = delegatingSimpleType2.upperBound;
            KotlinTypeDelegate notNullableUpper = upperBound.o0_2(false);
            return MetricsLogger.T(TxtUtil.B(newLower, ClassIdRegistry.f(upperBound) ? new DelegatingSimpleType(notNullableUpper) : notNullableUpper), MetricsLogger.x(unwrapped));
        }
        Errors.k();
        return null;
    }

    @Override
    public final boolean b0() {
        return true;
    }

    @Override
    public final boolean i0() {
        return false;
    }

    @Override
    public final SimpleType n0(TypeRefiner typeRefiner) {
        typeRefiner.getClass();
        return new DelegatingSimpleType(this.delegate.p0_2(typeRefiner));
    }

    @Override
    public final KotlinTypeDelegate o0_2(boolean z) {
        // Asking for the nullable form drops the wrapper and returns the delegate's nullable form;
        // asking for the not-nullable form returns this unchanged.
        return z ? this.delegate.o0_2(true) : this;
    }

    @Override
    public final KotlinTypeDelegate p0_2(TypeRefiner typeRefiner) {
        typeRefiner.getClass();
        return new DelegatingSimpleType(this.delegate.p0_2(typeRefiner));
    }

    @Override
    public final KotlinTypeDelegate q0() {
        return this.delegate;
    }
}
