/*
 * Adapts the receiver's HandlerList into a one-argument function: invoke casts the argument to
 * ForwardedEvent, dispatches it, and returns VoidResult.INSTANCE.
 */
package unnamed;

public final class EventForwardingFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements ActionHandler3 {
    @Override
    public final Object invoke(Object obj) {
        ForwardedEvent event = (ForwardedEvent) obj;
        ((HandlerList) receiver).dispatch(event);
        return kotlin.Unit.INSTANCE;
    }

    public EventForwardingFunction(int i, Object handlerList, Class<?> ownerClass, String str, String str2, int i2) {
        super(i, handlerList, ownerClass, str, str2, i2);
    }
}
