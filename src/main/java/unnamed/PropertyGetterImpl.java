/*
 * Property reference that takes one receiver. Calling invoke or get fetches the reflected
 * property's getter and calls it with the receiver as the only argument. The reflection provider
 * creates the reflected form on demand.
 */
package unnamed;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty1;

public class PropertyGetterImpl extends PropertyReference1 implements KProperty {

    @Override
    public final Object invoke(Object arg) {
        return this.get(arg);
    }

    @Override
    public final KProperty1.Getter getGetter() {
        return ((KProperty1) getReflected()).getGetter();
    }

    @Override
    public final KCallable computeReflected() {
        return Reflection.property1(this);
    }

    @Override
    public Object get(Object receiver) {
        KProperty1.Getter getter = this.getGetter();
        Object[] args = {receiver};
        return getter.call(args);
    }

    public PropertyGetterImpl(Class container, String name, String signature, int arity) {
        // Built without a bound receiver, so the receiver is supplied on every call.
        super(NO_RECEIVER, container, name, signature, arity);
    }
}
