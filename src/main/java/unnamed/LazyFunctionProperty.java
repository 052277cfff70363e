/*
 * Single-receiver property whose getter object is created lazily on first use and then reused by
 * get, apply, getGetter and getGetterImpl. Both constructors build the same lazy getter through
 * PropertyInitializer kind 0. Copies keep the descriptor but swap in a new container and bound
 * receiver.
 */
package unnamed;

public class LazyFunctionProperty extends PropertyImplBase implements Property1 {

    public final LazyValue2 lazyCallable;

    public LazyFunctionProperty(ContainerImpl container, String name, String signature, Object boundReceiver) {
        super(container, name, signature, boundReceiver);
        // Both lazies use the PUBLICATION thread-safety mode, and the getter is built only on the
        // first access of lazyCallable.
        ThreadSafetyMode mode = ThreadSafetyMode.PUBLICATION;
        this.lazyCallable = Lazies.lazy(mode, new PropertyInitializer((LazyFunctionProperty)this, (byte) 0));
        Lazies.lazy(mode, new PropertyInitializer((LazyFunctionProperty)this, (byte)1));
    }

    public LazyFunctionProperty(ContainerImpl container, PropertyDescriptorRef descriptor, ReceiverValue rawBoundReceiver) {
        super(container, descriptor, rawBoundReceiver);
        ThreadSafetyMode mode = ThreadSafetyMode.PUBLICATION;
        this.lazyCallable = Lazies.lazy(mode, new PropertyInitializer((LazyFunctionProperty)this, (byte) 0));
        Lazies.lazy(mode, new PropertyInitializer((LazyFunctionProperty)this, (byte)1));
    }

    @Override
    public final PropertyGetterBase getGetterImpl() {
        return (Property1Getter)this.lazyCallable.getValue();
    }

    public LazyFunctionProperty copy(ContainerImpl container, ReceiverValue rawBoundReceiver) {
        // withReceiver delegates here, so rebinding always yields a new instance rather than
        // changing this one.
        return new LazyFunctionProperty(container, this.getDescriptor(), rawBoundReceiver);
    }

    @Override
    public final Object apply(Object receiver) {
        return this.get(receiver);
    }

    @Override
    public final Object get(Object receiver) {
        // Each call fetches the cached getter and invokes it with the receiver; apply also routes
        // through here.
        return ((Property1Getter)this.lazyCallable.getValue()).call(receiver);
    }

    @Override
    public PropertyImplRoot withReceiver(ContainerImpl container, ReceiverValue rawBoundReceiver) {
        return this.copy(container, rawBoundReceiver);
    }

    @Override
    public final PropertyGetter getGetter() {
        return (Property1Getter)this.lazyCallable.getValue();
    }
}
