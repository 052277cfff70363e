/*
 * Reflected field whose accessor is built by a LazyInitializer on the first getAccessor call and
 * then reused; copyWith makes a copy for a new owner and type.
 */
package unnamed;

import java.lang.reflect.Field;

public final class LazyReflectedField extends ReflectedFieldBase implements ConfigProvider {
    public final LazyValue2 lazyValue;

    public LazyReflectedField(PropertyOwner propertyOwner, Field field, Object obj, TypeInfo typeInfo) {
        super(propertyOwner, field, obj, typeInfo);
        ThreadSafetyMode publicationVar = ThreadSafetyMode.PUBLICATION;
        LazyInitializer lazyInitializer = new LazyInitializer(this, (byte) 1);
        lazyValue = Observable.lazy(publicationVar, lazyInitializer);
    }

    @Override
    public final Accessor getAccessor() {
        return (PropertySetter) lazyValue.getValue();
    }

    @Override
    public final FieldBase copyWith(PropertyOwner propertyOwner, TypeInfo typeInfo) {

        // The copy keeps the Java field and bound instance but gets its own lazy accessor rather
        // than this one's cached value.
        return new LazyReflectedField(propertyOwner, getJavaField(), instance, typeInfo);
    }
}
