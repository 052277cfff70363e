/*
 * Library code that the original build merged into ViewHistoryQuery: kotlin-reflect's type alias
 * expander and capture check. Left out of the build because it needs kotlin-reflect's internals;
 * no app code calls it. The original class comment follows.
 */
/*
 * Serves three roles at once. As a query source it reads all of view_history and binds no
 * parameters. As a list filter it keeps account and profile entries. The rest expands type aliases
 * recursively. expandTypeAlias wraps an alias's expanded type as an argument and runs it through
 * expandTypeArgument. That method substitutes type parameters from the AudioRoutingMonitor's
 * argument map and recurses into nested aliases. expandTypeArguments feeds each argument of a type
 * back into expandTypeArgument. The int parameter isMarkedNullable carries the recursion depth,
 * which every nested call raises by one.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ViewHistoryQueryLibraryKinds {
    /**
     * Collects every key of the first list into a set, then looks up each key of the second list
     * in it.
     */
    public void collectSharedIds(AnnotationList captureFromTypes, AnnotationList currentCapturedTypes) {
        HashSet hashSet = new HashSet();
        Iterator iterator = captureFromTypes.iterator();
        while (iterator.hasNext()) {
            hashSet.add(((AnnotatedValue) iterator.next()).getKey());
        }
        Iterator iterator2 = currentCapturedTypes.iterator();
        while (iterator2.hasNext()) {
            hashSet.contains(((AnnotatedValue) iterator2.next()).getKey());
        }
    }

    /**
     * The booleans work as follows: expansionDepth is the nullability flag applied to the result,
     * and expansionDepth2 decides whether an abbreviation is attached. The int isMarkedNullable is
     * the current depth.
     */
    public KotlinTypeDelegate expandTypeAlias(AudioRoutingMonitor alias, TypeRefiner arguments, boolean expansionDepth, int isMarkedNullable, boolean expansionDepth2) {
        TypeRefiner arguments2 = arguments;
        TypeVariance invariant = TypeVariance.INVARIANT;
        AliasDescriptor descriptor = (AliasDescriptor) alias.descriptor;
        KotlinTypeDelegate type = descriptor.getExpandedType();
        // The alias body is wrapped as an invariant argument with no target parameter, and the
        // depth is passed through unchanged.
        TypeArgument expand = expandTypeArgument(new TypeArgumentImpl(type, invariant), alias, null, isMarkedNullable);
        AnnotatedTypeNode kotlinType = expand.getType();
        kotlinType.getClass();
        KotlinTypeDelegate expandedType = RxActions.asSimpleType(kotlinType);
        // Error types come back as they are, skipping attribute merging, nullability and
        // abbreviation.
        if (PreferencesOpener.isErrorType(expandedType)) {
            return expandedType;
        }
        expand.getProjectionKind();
        collectSharedIds(expandedType.getAnnotations(), TypeAnnotations.getAnnotations(arguments));
        if (!PreferencesOpener.isErrorType(expandedType)) {
            if (PreferencesOpener.isErrorType(expandedType)) {
                arguments2 = expandedType.getAttributes();
            } else {
                TypeRefiner expandedAttributes = expandedType.getAttributes();
                ActionSheet b = TypeRefiner.registry;
                expandedAttributes.getClass();
                // Merging happens only when at least one side has attributes; if both are empty
                // the caller's empty set is kept.
                if (!arguments.isEmpty() || !expandedAttributes.isEmpty()) {
                    ArrayList arrayList = new ArrayList<>();
                    // Walks every id registered in TypeRefiner.registry and looks up that slot in
                    // both the caller's and the expanded type's attribute maps.
                    Collection values = ((ConcurrentHashMap) b.idMap).values();
                    values.getClass();
                    for (Number number : (Collection<Number>) values) {
                        int intValue = number.intValue();
                        ItemKey itemKey = (ItemKey) arguments.staticSingletonInstanceMap.get(intValue);
                        ItemKey itemKey2 = (ItemKey) expandedAttributes.staticSingletonInstanceMap.get(intValue);
                        // A slot present only in the expanded type is taken as is, and a slot
                        // empty on both sides is skipped.
                        if (itemKey == null) {
                            if (itemKey2 != null) {
                                if (itemKey != null) {
                                    AnnotationList annotations = itemKey2.annotations;
                                    AnnotationList otherAnnotations = itemKey.annotations;
                                    annotations.getClass();
                                    otherAnnotations.getClass();
                                    if (annotations.isEmpty()) {
                                        annotations = otherAnnotations;
                                    } else if (!otherAnnotations.isEmpty()) {
                                        AnnotationList[] lists = {annotations, otherAnnotations};
                                        annotations = new MergedAnnotationList(lists);
                                    }
                                    itemKey2 = new ItemKey(annotations);
                                }
                            } else {
                                itemKey2 = null;
                            }
                        } else {
                            // When both sides fill a slot their annotations are combined, with the
                            // caller's first. If one list is empty the other is used alone.
                            // Example: caller [A] and expanded [B] give a merged [A, B]; caller []
                            // and expanded [B] give [B].
                            if (itemKey2 != null) {
                                AnnotationList annotations = itemKey.annotations;
                                AnnotationList otherAnnotations = itemKey2.annotations;
                                annotations.getClass();
                                otherAnnotations.getClass();
                                if (annotations.isEmpty()) {
                                    annotations = otherAnnotations;
                                } else if (!otherAnnotations.isEmpty()) {
                                    AnnotationList[] lists = {annotations, otherAnnotations};
                                    annotations = new MergedAnnotationList(lists);
                                }
                                itemKey = new ItemKey(annotations);
                            }
                            itemKey2 = itemKey;
                        }
                        if (itemKey2 != null) {
                            arrayList.add(itemKey2);
                        }
                    }
                    // The surviving slots, in registry order, become the new attribute set.
                    arguments2 = ActionSheet.fromList(arrayList);
                }
            }
            // The expanded type is rebuilt with the merged attributes; no argument list is passed.
            expandedType = RxActions.replace(expandedType, null, arguments2, 1);
        }
        // Nullability is applied only after the attributes are merged.
        KotlinTypeDelegate kotlinTypeDelegate2 = ClassIdRegistry.makeNullableSimple(expandedType, expansionDepth);
        // Nested expansions from expandTypeArgument pass false here and attach their own
        // abbreviation afterward through withAbbreviation.
        if (expansionDepth2) {
            DeclaredTypeConstructor attributes = descriptor.typeConstructor;
            attributes.getClass();
            List declaredArguments = (List) alias.arguments;
            kotlinTypeDelegate2 = FlowUtils.withAbbreviation(kotlinTypeDelegate2, AppUtils.refineAttributes(TypeAliasReporter.defaultReporter, arguments, attributes, declaredArguments, expansionDepth));
        }
        return kotlinTypeDelegate2;
    }

    /**
     * Results fall into these cases: a star projection for the parameter; a substitution from the
     * monitor's argument map; a nested alias expanded recursively; a class type with its arguments
     * expanded; or the projection unchanged.
     */
    public TypeArgument expandTypeArgument(TypeArgument projection, AudioRoutingMonitor audioRoutingMonitor, TypeParameter parameter, int isMarkedNullable) {
        NamedDescriptor descriptor = (AliasDescriptor) audioRoutingMonitor.descriptor;
        // Expansion stops once the nesting gets deeper than 100 levels
        if (isMarkedNullable <= 100) {
            // A star projection is rebuilt for the target parameter rather than substituted.
            if (projection.isStarProjection()) {
                parameter.getClass();
                return ClassIdRegistry.makeStarProjection(parameter);
            }
            AnnotatedTypeNode kotlinType = projection.getType();
            kotlinType.getClass();
            TypeConstructorView constructor = kotlinType.getConstructor();
            constructor.getClass();
            Classifier classifier = constructor.getDeclarationDescriptor();
            TypeArgument expand;
            // Only type-parameter classifiers are looked up in the argument map; every other
            // classifier goes down the nested-expansion path.
            if (classifier instanceof TypeParameter) {
                expand = (TypeArgument) ((Map) audioRoutingMonitor.argumentMap).get(constructor);
            } else {
                expand = null;
            }
            int index = 0;
            if (expand == null) {
                KotlinTypeDelegate simpleType = RxActions.asSimpleType(projection.getType().unwrap());
                // Error types, and types where ClassIdRegistry.contains finds nothing matching
                // aliasParameterCheck, are returned unchanged.
                if (!PreferencesOpener.isErrorType(simpleType) && ClassIdRegistry.contains(simpleType, TypeChecks.aliasParameterCheck, null)) {
                    TypeConstructorView simpleConstructor = simpleType.getConstructor();
                    Classifier simpleClassifier = simpleConstructor.getDeclarationDescriptor();
                    simpleConstructor.getParameters().size();
                    simpleType.getArguments().size();
                    if (!(simpleClassifier instanceof TypeParameter)) {
                        if (simpleClassifier instanceof AliasDescriptor) {
                            AliasDescriptor typeAlias = (AliasDescriptor) simpleClassifier;
                            // If the monitor reports this alias as recursion, the argument becomes
                            // an invariant RECURSIVE_TYPE_ALIAS error type named after the alias,
                            // instead of expanding forever.
                            if (audioRoutingMonitor.isRecursion(typeAlias)) {
                                TypeVariance invariant = TypeVariance.INVARIANT;
                                ErrorTypeKind kind = ErrorTypeKind.RECURSIVE_TYPE_ALIAS;
                                String name = typeAlias.getName().identifier;
                                name.getClass();
                                ErrorType errorType = ErrorTypes.createErrorType(kind, new String[]{name});
                                return new TypeArgumentImpl(errorType, invariant);
                            }
                            Iterable simpleArguments = simpleType.getArguments();
                            // The 10 serves only as the list's initial capacity.
                            ArrayList expandedArguments = new ArrayList<>(CollectionSizeKt.sizeOrDefault(simpleArguments, 10));
                            for (Object argument : simpleArguments) {
                                int next = index + 1;
                                // A negative index means the counter overflowed past
                                // Integer.MAX_VALUE elements.
                                if (index < 0) {
                                    ItemOrder.throwIndexOverflow();
                                    throw null;
                                }
                                // Each argument at the use site is expanded one level deeper,
                                // paired with the constructor parameter at the same position.
                                expandedArguments.add(expandTypeArgument((TypeArgument) argument, audioRoutingMonitor, (TypeParameter) simpleConstructor.getParameters().get(index), isMarkedNullable + 1));
                                index = next;
                            }
                            Iterable parameters = typeAlias.typeConstructor.getParameters();
                            ArrayList parameterConstructors = new ArrayList<>(CollectionSizeKt.sizeOrDefault(parameters, 10));
                            for (TypeParameter typeParameter : (Iterable<TypeParameter>) parameters) {
                                parameterConstructors.add(typeParameter.getTypeConstructor());
                            }
                            // Maps each alias parameter's type constructor to the expanded
                            // argument at the same position. Example: alias Foo<P> used as Foo<X>
                            // maps P to the expanded X.
                            Map argumentMap = DiagnosticMapFactory.toMap(CollectionUtils.zip(parameterConstructors, expandedArguments));
                            // A child monitor is built over the current one for the nested alias,
                            // carrying the use site's attributes and nullable flag at one level
                            // deeper, with no abbreviation. The abbreviation is then the use-site
                            // type with its own arguments expanded.
                            KotlinTypeDelegate expandedType = FlowUtils.withAbbreviation(expandTypeAlias(new AudioRoutingMonitor(audioRoutingMonitor, typeAlias, expandedArguments, argumentMap, (byte) 25), simpleType.getAttributes(), simpleType.isMarkedNullable(), isMarkedNullable + 1, false),
                                    expandTypeArguments(simpleType, audioRoutingMonitor, isMarkedNullable));
                            // The outer projection kind is kept, so an out-projected alias use
                            // stays out-projected.
                            TypeVariance kind = projection.getProjectionKind();
                            return new TypeArgumentImpl(expandedType, kind);
                        }
                        // For a non-alias class type only the arguments are expanded, and the
                        // result then goes through a bounds check.
                        AnnotatedTypeNode expandedType = expandTypeArguments(simpleType, audioRoutingMonitor, isMarkedNullable);
                        TypeValidation.checkBounds(expandedType);
                        for (Object argument : expandedType.getArguments()) {
                            int next = index + 1;
                            if (index < 0) {
                                ItemOrder.throwIndexOverflow();
                                throw null;
                            }
                            TypeArgument expandedArgument = (TypeArgument) argument;
                            if (!expandedArgument.isStarProjection()) {
                                AnnotatedTypeNode argumentType = expandedArgument.getType();
                                argumentType.getClass();
                                if (!ClassIdRegistry.contains(argumentType, TypeChecks.typeParameterCheck, null)) {
                                    TypeArgument originalArgument = (TypeArgument) simpleType.getArguments().get(index);
                                    TypeParameter typeParameter = (TypeParameter) simpleType.getConstructor().getParameters().get(index);
                                }
                            }
                            index = next;
                        }
                        TypeVariance kind = projection.getProjectionKind();
                        return new TypeArgumentImpl(expandedType, kind);
                    }
                }
                // Reached when the type needs no expansion, so the original projection object
                // comes back.
                return projection;
            }
            // A star projection found in the map also becomes a star projection for the parameter.
            if (expand.isStarProjection()) {
                parameter.getClass();
                return ClassIdRegistry.makeStarProjection(parameter);
            }
            AnnotatedTypeNode substitutedType = expand.getType().unwrap();
            TypeVariance argumentVariance = expand.getProjectionKind();
            argumentVariance.getClass();
            TypeVariance underlyingVariance = projection.getProjectionKind();
            underlyingVariance.getClass();
            // When the use site projects the argument and the substituted argument is invariant,
            // the use site's kind wins. Example: out T with T mapped to invariant String gives out
            // String. If both kinds are non-invariant and differ, the substituted argument's kind
            // is kept.
            if (underlyingVariance != argumentVariance) {
                TypeVariance invariant = TypeVariance.INVARIANT;
                if (underlyingVariance != invariant && argumentVariance == invariant) {
                    argumentVariance = underlyingVariance;
                }
            }
            TypeVariance parameterVariance;
            // A missing parameter, or one that reports no variance, counts as INVARIANT.
            if (parameter == null || (parameterVariance = parameter.getVariance()) == null) {
                parameterVariance = TypeVariance.INVARIANT;
            }
            if (parameterVariance != argumentVariance) {
                TypeVariance invariant = TypeVariance.INVARIANT;
                if (parameterVariance != invariant && argumentVariance == invariant) {
                    argumentVariance = invariant;
                }
            }
            // Compares the use-site annotations with those of the substituted type.
            collectSharedIds(kotlinType.getAnnotations(), substitutedType.getAnnotations());
            // The use-site type's marked-nullable flag travels with the substituted type, so a
            // nullable use of T stays nullable after substitution.
            KotlinTypeDelegate result = ClassIdRegistry.makeNullableSimple(RxActions.asSimpleType(substitutedType), kotlinType.isMarkedNullable());
            // Attributes start from the use-site type and are merged with the substituted type's
            // using the same slot rules as in expandTypeAlias, with use-site annotations first.
            TypeRefiner attributes = kotlinType.getAttributes();
            if (!PreferencesOpener.isErrorType(result)) {
                if (PreferencesOpener.isErrorType(result)) {
                    attributes = result.getAttributes();
                } else {
                    TypeRefiner expandedAttributes = result.getAttributes();
                    attributes.getClass();
                    ActionSheet b = TypeRefiner.registry;
                    expandedAttributes.getClass();
                    if (!attributes.isEmpty() || !expandedAttributes.isEmpty()) {
                        ArrayList arrayList = new ArrayList<>();
                        Collection values = ((ConcurrentHashMap) b.idMap).values();
                        values.getClass();
                        for (Number number : (Collection<Number>) values) {
                            int intValue = number.intValue();
                            ItemKey itemKey = (ItemKey) attributes.staticSingletonInstanceMap.get(intValue);
                            ItemKey itemKey2 = (ItemKey) expandedAttributes.staticSingletonInstanceMap.get(intValue);
                            if (itemKey == null) {
                                if (itemKey2 != null) {
                                    if (itemKey != null) {
                                        AnnotationList annotations = itemKey2.annotations;
                                        AnnotationList otherAnnotations = itemKey.annotations;
                                        annotations.getClass();
                                        otherAnnotations.getClass();
                                        if (annotations.isEmpty()) {
                                            annotations = otherAnnotations;
                                        } else if (!otherAnnotations.isEmpty()) {
                                            AnnotationList[] lists = {annotations, otherAnnotations};
                                            annotations = new MergedAnnotationList(lists);
                                        }
                                        itemKey2 = new ItemKey(annotations);
                                    }
                                } else {
                                    itemKey2 = null;
                                }
                            } else {
                                if (itemKey2 != null) {
                                    AnnotationList annotations = itemKey.annotations;
                                    AnnotationList otherAnnotations = itemKey2.annotations;
                                    annotations.getClass();
                                    otherAnnotations.getClass();
                                    if (annotations.isEmpty()) {
                                        annotations = otherAnnotations;
                                    } else if (!otherAnnotations.isEmpty()) {
                                        AnnotationList[] lists = {annotations, otherAnnotations};
                                        annotations = new MergedAnnotationList(lists);
                                    }
                                    itemKey = new ItemKey(annotations);
                                }
                                itemKey2 = itemKey;
                            }
                            if (itemKey2 != null) {
                                arrayList.add(itemKey2);
                            }
                        }
                        attributes = ActionSheet.fromList(arrayList);
                    }
                }
                result = RxActions.replace(result, null, attributes, 1);
            }
            // The result carries the variance that came out of the two checks above.
            return new TypeArgumentImpl(result, argumentVariance);
        }
        // Past depth 100 a message naming the alias is built and thrown as an error.
        throw new AssertionError(Messages.format(descriptor.getName(), "Too deep recursion while expanding type alias "));
    }

    /**
     * Expands each argument of the type one level deeper against the constructor parameter at the
     * same position, then rebuilds the type with the new argument list and no attributes.
     */
    public KotlinTypeDelegate expandTypeArguments(KotlinTypeDelegate type, AudioRoutingMonitor audioRoutingMonitor, int isMarkedNullable) {
        TypeConstructorView constructor = type.getConstructor();
        Iterable arguments = type.getArguments();
        ArrayList arrayList = new ArrayList<>(CollectionSizeKt.sizeOrDefault(arguments, 10));
        int i = 0;
        for (Object obj : arguments) {
            int i2 = i + 1;
            if (i < 0) {
                ItemOrder.throwIndexOverflow();
                throw null;
            }
            TypeArgument original = (TypeArgument) obj;
            TypeArgument expandTypeArgument = expandTypeArgument(original, audioRoutingMonitor, (TypeParameter) constructor.getParameters().get(i), isMarkedNullable + 1);
            if (!expandTypeArgument.isStarProjection()) {
                TypeVariance kind = expandTypeArgument.getProjectionKind();
                // For non-star results the original argument's nullable flag is reapplied, so
                // nullability written at the use site is not lost.
                AnnotatedTypeNode expandedType = ClassIdRegistry.makeNullable(expandTypeArgument.getType(), original.getType().isMarkedNullable());
                expandTypeArgument = new TypeArgumentImpl(expandedType, kind);
            }
            // Star projections are added unchanged, keeping the argument count and order of the
            // original.
            arrayList.add(expandTypeArgument);
            i = i2;
        }
        return RxActions.replace(type, arrayList, null, 2);
    }
}
