/*
 * Supplies a type system with the context needed to decide nullability for annotated types. It
 * holds the declaration being examined, flexibility and nullability flags, a visibility mode, and
 * an EventStoreState whose holder carries the type checker, annotation scope and a lazy type
 * value. Almost every override casts the incoming type marker to AnnotatedTypeNode, so passing any
 * other marker throws ClassCastException. Subtype checks and annotation lookups both go through
 * context.holder, which must be a ContextHolder.
 */
package unnamed;

public final class AnnotationTypeContext extends TypeSystemBase {
    public final Declaration declaration;
    public final boolean flexible;
    public final EventStoreState context;
    public final VisibilityMode mode;
    public final boolean nullable;

    public AnnotationTypeContext(Declaration declaration, boolean flexible, EventStoreState eventStoreState, VisibilityMode visibilityMode, boolean nullable) {
        this.declaration = declaration;
        this.flexible = flexible;
        this.context = eventStoreState;
        this.mode = visibilityMode;
        this.nullable = nullable;
    }

    @Override
    public final TypeMarker makeNotNullable(TypeMarker type) {
        return TypeNullability.makeNotNull((AnnotatedTypeNode) type);
    }

    @Override
    public final Iterable getAnnotationsOf(TypeMarker type) {
        return ((AnnotatedTypeNode) type).getAnnotations();
    }

    @Override
    public final VisibilityMode getVisibilityMode() {
        return this.mode;
    }

    @Override
    public final boolean hasDefaultBody() {
        Declaration declaration2 = this.declaration;
        // True only when the declaration is a DeclarationWithBody whose body is set. A null
        // declaration or any other declaration type gives false.
        return (declaration2 instanceof DeclarationWithBody) && ((DeclarationWithBody) declaration2).body != null;
    }

    @Override
    public final boolean isNullable() {
        return this.nullable;
    }

    @Override
    public final TypeVariance getVariance() {
        return AppFunctions.DEFAULT_VARIANCE;
    }

    @Override
    public final boolean isFlexible() {
        return this.flexible;
    }

    @Override
    public final TypeRef mapType(TypeElement type) {
        AnnotatedTypeNode annotatedTypeNode = (AnnotatedTypeNode) type;
        ClassMapping classMapping = ClassIdRegistry.INSTANCE;
        DeclarationDescriptor declarationDescriptor = annotatedTypeNode.getTypeConstructor().getDeclarationDescriptor();
        // Only AbstractDescriptor declarations are mapped. Any other descriptor, including null,
        // makes the method return null.
        AbstractDescriptor descriptor = declarationDescriptor instanceof AbstractDescriptor ? (AbstractDescriptor) declarationDescriptor : null;
        if (descriptor != null) {
            return DescriptorMapper.safeMap(descriptor);
        }
        return null;
    }

    @Override
    public final boolean isSubtype(TypeMarker subType, TypeMarker superType) {
        // The holder's checker must be a DefaultTypeChecker, or the cast throws.
        TypeChecker typeChecker = ((ContextHolder) this.context.holder).typeCheckerProvider;
        AnnotatedTypeNode annotatedTypeNode3 = (AnnotatedTypeNode) subType;
        AnnotatedTypeNode annotatedTypeNode4 = (AnnotatedTypeNode) superType;
        return ((DefaultTypeChecker) typeChecker).check(annotatedTypeNode3, annotatedTypeNode4);
    }

    @Override
    public final boolean isStub() {
        return false;
    }

    @Override
    public final boolean hasNullabilityAnnotation(Object annotation, TypeMarker type) {
        AnnotationEntry entry = (AnnotationEntry) annotation;
        if (entry instanceof AnnotatedType) {
            // isNullableDeclaration always returns false, so an AnnotatedType entry passes here
            // only when the entry itself is marked nullable or the mode is TYPE_PARAMETER_BOUNDS.
            if (isNullableDeclaration() || ((AnnotatedType) entry).nullable || this.mode == VisibilityMode.TYPE_PARAMETER_BOUNDS) {
                return true;
            }
        }
        // Otherwise the entry counts only for a non-null type that carries annotations and only
        // when the context's annotation scope contains that entry. A null type skips this check
        // and gives false.
        if (type != null && TypeUtils.isAnnotated((AnnotatedTypeNode) type)) {
            EventStoreState eventStoreState = this.context;
            if (((ContextHolder) eventStoreState.holder).annotationScope.containsAnnotation(entry)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isDelegating(TypeMarker type) {
        return ((AnnotatedTypeNode) type).getExpandedType() instanceof DelegatingSimpleType;
    }

    @Override
    public final LazyTypeValue getLazyType() {
        return (LazyTypeValue) ((LazyValue) this.context.lazyType).getValue();
    }

    @Override
    public final WithMigrationStatus enhanceNullability(WithMigrationStatus qualifiers, QualifierHolder holder) {
        if (qualifiers != null) {
            // When qualifiers are given, they win: a copy marked NOT_NULL is returned, with false
            // and 2 passed exactly as written. Without qualifiers the holder's status is used, and
            // when both are null the result is null.
            return WithMigrationStatus.copy(qualifiers, NullabilityQualifier.NOT_NULL, false, 2);
        }
        if (holder != null) {
            return holder.status;
        }
        return null;
    }

    @Override
    public final AnnotationScope getAnnotationScope() {
        return ((ContextHolder) this.context.holder).annotationScope;
    }

    @Override
    public final Iterable getDeclarationAnnotations() {
        AnnotationList annotations;
        Declaration declaration2 = this.declaration;
        // A null declaration and a null annotation list both yield the shared empty iterable, so
        // this method never returns null.
        if (declaration2 != null && (annotations = declaration2.getAnnotations()) != null) {
            return annotations;
        }
        return EmptyIterable.INSTANCE;
    }

    @Override
    public final boolean isNullableDeclaration() {
        // Always returns false; reading the holder has no effect on the result.
        Object obj = this.context.holder;
        return false;
    }
}
