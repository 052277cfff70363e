/*
 * Composes two filters so that the first always runs before the second. Flags are true if either
 * filter reports them. Annotation filtering and prepare pass the first filter's result into the
 * second. lookup tries the first filter and falls back to the second only on null.
 */
package unnamed;

public final class ChainedFilter extends TypeFilter {
    public final TypeFilter first;
    public final TypeFilter second;

    public ChainedFilter(TypeFilter typeFilter, TypeFilter typeFilter2) {
        this.first = typeFilter;
        this.second = typeFilter2;
    }

    @Override
    public final boolean isApproximating() {
        return this.first.isApproximating() || this.second.isApproximating();
    }

    @Override
    public final boolean isApproximatingContravariant() {
        return this.first.isApproximatingContravariant() || this.second.isApproximatingContravariant();
    }

    @Override
    public final AnnotationList filterAnnotations(AnnotationList annotationList) {
        AnnotationList filtered = this.first.filterAnnotations(annotationList);
        // The second filter sees only what the first let through, so swapping the filters can
        // change the result.
        return this.second.filterAnnotations(filtered);
    }

    @Override
    public final ProjectionEntry lookup(AnnotatedTypeNode remainder) {
        ProjectionEntry entry = this.first.lookup(remainder);
        // A non-null entry from the first filter always wins, and the second is not consulted.
        return entry == null ? this.second.lookup(remainder) : entry;
    }

    @Override
    public final AnnotatedTypeNode prepare(AnnotatedTypeNode argument, ProjectionKind parameters) {
        AnnotatedTypeNode prepared = this.first.prepare(argument, parameters);
        // The same parameters go to both stages, and only the node changes.
        return this.second.prepare(prepared, parameters);
    }
}
