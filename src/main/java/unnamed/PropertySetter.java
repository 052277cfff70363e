/*
 * Represents the setter of a reflected property. Its name, parameters and arguments come from the
 * wrapped property plus extra parameters built lazily on first use. invoke resolves the property's
 * lazy value, calls it with the new value and returns Unit. Equality and hash code depend only on
 * the wrapped property, so two setters of the same property compare equal.
 */
package unnamed;

import kotlin.reflect.KProperty;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PropertySetter extends CallableBase implements ActionHandler3, PropertyAccessor {
    public final LazyReflectedField property;
    /**
     * Both lazies use PUBLICATION mode, so concurrent first reads may each run the initializer,
     * but all readers see one published value.
     */
    public final LazyValue2 extraParameters = Observable.lazy(LazyThreadSafetyMode.PUBLICATION, new PropertySetterInitializer(this, (byte) 0));
    public final LazyValue2 backingField = Observable.lazy(LazyThreadSafetyMode.PUBLICATION, new PropertySetterInitializer(this, (byte) 1));

    public PropertySetter(LazyReflectedField lazyReflectedField) {
        this.property = lazyReflectedField;
    }

    @Override
    public final Object invoke(Object value) {
        ((PropertySetter) this.property.lazyValue.getValue()).call(value);
        // Unit is returned to match the declared return type UNIT.
        return Unit.INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof PropertySetter) && GsonHelper.equalsNullable(this.property, ((PropertySetter) obj).property);
    }

    @Override
    public final List getArguments() {
        // The extra parameters are appended after the property's own arguments; getParameters
        // builds its list in the same order.
        return CollectionsKt.plus(this.property.getArguments(), this.extraParameters.getValue());
    }

    @Override
    public final String getName() {
        // For a property named x the setter's name is "<set-x>".
        return "<set-" + this.property.getName() + ">";
    }

    @Override
    public final List getParameters() {
        return CollectionsKt.plus(this.property.getParameters(), this.extraParameters.getValue());
    }

    @Override
    public final StyleKey getReturnType() {
        return KnownTypes.UNIT;
    }

    @Override
    public final int hashCode() {
        return this.property.hashCode();
    }

    @Override
    public final KProperty getProperty() {
        return this.property;
    }

    @Override
    public final String toString() {
        return "setter of " + this.property;
    }

    @Override
    public final FieldHandle getBackingField() {
        return (FieldHandle) this.backingField.getValue();
    }

    @Override
    public final ReflectedProperty getOwnerProperty() {
        return this.property;
    }
}
