/*
 * Returns the type argument at index from a source chosen by mode. Mode 0 asks a KotlinTypeBase
 * supplier for its Java type and reads the argument from that. Mode 1 indexes a list, and any
 * other mode indexes the argument list of a TypeArgumentOwner.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.List;

public final class TypeArgumentProvider implements Action {
    public final Object source;
    public final int index;
    public final byte mode;

    public TypeArgumentProvider(Object that, int index, byte mode) {
        this.mode = mode;
        this.source = that;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        Object that = source;
        switch (mode) {
            case 0:
                KotlinTypeBase typeBase = (KotlinTypeBase) ((Action) that).invoke();
                // Evaluated lazily, so only the parameterized branch computes the argument list.
                LazyValue2 args = ObservableCombiner.lazy(ThreadSafetyMode.PUBLICATION, new TypeLambda(typeBase, (byte) 11));
                TypeSupplier computeType = typeBase.computeJavaType;
                Type rawJavaType = computeType != null ? (Type) computeType.invoke() : null;
                if (rawJavaType instanceof Class) {
                    // For a plain class the index is ignored: an array class yields its component
                    // type and any other class yields Object.class.
                    Type type = ((Class) rawJavaType).isArray() ? ((Class) rawJavaType).getComponentType() : Object.class;
                    return type;
                } else if (rawJavaType instanceof GenericArrayType) {
                    // A generic array has exactly one argument, its component type, so only index
                    // 0 is accepted.
                    if (index == 0) {
                        Type componentType = ((GenericArrayType) rawJavaType).getGenericComponentType();
                        return componentType;
                    } else {
                        Errors.failFor(typeBase, "Array type has been queried for a non-0th argument: ");
                        return null;
                    }
                } else if (rawJavaType instanceof ParameterizedType) {
                    Type typeArgument = (Type) ((List) args.getValue()).get(index);
                    // A wildcard is replaced by its first lower bound, or else its first upper
                    // bound. So ? super Integer gives Integer, ? extends Number gives Number, and
                    // a bare ? gives Object.
                    if (typeArgument instanceof WildcardType) {
                        Type[] lowerBounds = ((WildcardType) typeArgument).getLowerBounds();
                        Type bound = (Type) ArrayUtils.firstOrNull(lowerBounds);
                        if (bound == null) {
                            Type[] upperBounds = ((WildcardType) typeArgument).getUpperBounds();
                            bound = (Type) ArrayUtils.first(upperBounds);
                        }
                        typeArgument = bound;
                    }
                    return typeArgument;
                } else {
                    Errors.failFor(typeBase, "Non-generic type has been queried for arguments: ");
                    return null;
                }
            case 1:
                return (TypeArgument) ((List) that).get(index);
            default:
                return (TypeArgument) ((TypeArgumentOwner) that).getArguments().get(index);
        }
    }
}
