/*
 * Computes values for a TypeUtils module on each invoke call, with no caching here. Tag 0 returns
 * the built-in classes for List, Iterable, Collection and Map. Any other tag builds TypeMaps that
 * link each primitive type's class to its array class.
 */
package unnamed;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;

public final class TypeMapsFactory implements Action {
    public final byte tag;
    public final TypeUtils module;

    public TypeMapsFactory(TypeUtils typeUtils, byte b) {
        this.tag = b;
        this.module = typeUtils;
    }

    @Override // unnamed.Action
    public final Object invoke() {
        byte b = this.tag;
        TypeUtils typeUtils = this.module;
        switch (b) {
            case 0:
                // Arrays.asList returns a fixed-size list backed by the array, in the order List,
                // Iterable, Collection, Map.
                return Arrays.asList(typeUtils.getBuiltIns().findClass(ClassIds.LIST), typeUtils.getBuiltIns().findClass(ClassIds.ITERABLE), typeUtils.getBuiltIns().findClass(ClassIds.COLLECTION), typeUtils.getBuiltIns().findClass(ClassIds.MAP));
            default:
                EnumMap enumMap = new EnumMap(PrimitiveType.class);
                HashMap hashMap = new HashMap();
                HashMap hashMap2 = new HashMap();
                // Both the element class and the array class must resolve for every PrimitiveType.
                // The three maps then hold primitive type to array class, class to array class,
                // and array class back to class.
                for (PrimitiveType primitiveType : PrimitiveType.values()) {
                    String asString = primitiveType.getTypeName().asString();
                    if (asString != null) {
                        KotlinTypeDelegate classDescriptor = typeUtils.findClassByName(asString).toClassDescriptor();
                        if (classDescriptor != null) {
                            String asString2 = primitiveType.getArrayTypeName().asString();
                            if (asString2 != null) {
                                KotlinTypeDelegate classDescriptor2 = typeUtils.findClassByName(asString2).toClassDescriptor();
                                if (classDescriptor2 != null) {
                                    enumMap.put(primitiveType, classDescriptor2);
                                    hashMap.put(classDescriptor, classDescriptor2);
                                    hashMap2.put(classDescriptor2, classDescriptor);
                                } else {
                                    // A null name or class descriptor is reported through
                                    // TypeUtils.reportNullArgument, and throw null raises a
                                    // NullPointerException if that call returns. One unresolved
                                    // primitive therefore aborts the whole build.
                                    TypeUtils.reportNullArgument(48);
                                    throw null;
                                }
                            } else {
                                TypeUtils.reportNullArgument(47);
                                throw null;
                            }
                        } else {
                            TypeUtils.reportNullArgument(48);
                            throw null;
                        }
                    } else {
                        TypeUtils.reportNullArgument(47);
                        throw null;
                    }
                }
                return new TypeMaps(enumMap, hashMap, hashMap2);
        }
    }
}
