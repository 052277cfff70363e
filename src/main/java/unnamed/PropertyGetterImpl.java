/*
 * Property reference that takes one receiver. Calling invoke or get fetches the reflected
 * property's getter and calls it with the receiver as the only argument. The reflection provider
 * creates the reflected form on demand.
 */
package unnamed;

public class PropertyGetterImpl extends PropertyReferenceBase implements Property1 {

    @Override
    public final Object invoke(Object arg) {
        return this.get(arg);
    }

    @Override
    public final PropertyGetter getGetter() {
        return ((Property1) getReflected()).getGetter();
    }

    @Override
    public final ReflectedCallable computeReflected() {
        ReflectionProvider reflections = ReflectionAccess.provider;
        ReflectedCallable reflected = reflections.createProperty(this);
        return reflected;
    }

    @Override
    public Object get(Object receiver) {
        PropertyGetter getter = this.getGetter();
        Object[] args = {receiver};
        return ((CallableRef) getter).call(args);
    }

    public PropertyGetterImpl(Class container, String name, String signature, int arity) {
        // Built without a bound receiver, so the receiver is supplied on every call.
        super(ReceiverMarker.NO_RECEIVER, container, name, signature, arity);
    }
}
