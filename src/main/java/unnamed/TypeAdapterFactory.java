/*
 * Factory hooks that mostly return their argument unchanged. They wrap a Class in ClassRef or
 * PackageRef, or a TypeName in TypeRef. Names come from the lambda's first generic interface.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class TypeAdapterFactory {
    public FunctionDescriptorFlags createTypeAdapter(FunctionRef function) {
        return function;
    }

    public TypeName createObjectAdapter(Class cls) {
        return new ClassRef(cls);
    }

    public DeclarationContainer createListAdapter(Class cls) {
        return new PackageRef(cls);
    }

    public StyleKey createCollectionAdapter(TypeName typeName, boolean nullable) {
        List list = Collections.EMPTY_LIST;
        return new TypeRef(typeName, nullable);
    }

    public MutablePropertyView createMapAdapter(ReflectiveProperty reflectiveProperty) {
        return reflectiveProperty;
    }

    public MutableMemberView createSetAdapter(MutableMemberRef property) {
        return property;
    }

    public PropertyView createArrayAdapter(PropertyGetterImpl propertyGetterImpl) {
        return propertyGetterImpl;
    }

    public MemberPropertyView createStreamAdapter(ReflectiveCallable reflectiveCallable) {
        return reflectiveCallable;
    }

    public String getFunctionName(LambdaFunction function) {
        String obj = function.getClass().getGenericInterfaces()[0].toString();
        // Drops the 21-character "kotlin.jvm.functions." prefix, so
        // "kotlin.jvm.functions.Function1<A, B>" becomes "Function1<A, B>". Index 0 requires the
        // class to implement at least one interface, or the array access throws.
        return obj.startsWith("kotlin.jvm.functions.") ? obj.substring(21) : obj;
    }

    public String getPropertyName(LambdaBase lambdaBase) {
        // LambdaBase values follow the same naming rule by delegation.
        return getFunctionName(lambdaBase);
    }
}
