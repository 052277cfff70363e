/*
 * Observable operator that subscribes to its upstream source each time handle is called, wrapping
 * the downstream observer together with the stored filter. kind 0 picks a RelayObserver,
 * and every other value picks a ForwardObserver.
 */
package unnamed;

public final class ActionRelay extends UpstreamObservable {
    public final byte kind;
    public final ItemFilter2 onFinally;

    public ActionRelay(Observable2 observable2, ItemFilter2 filter, byte b) {
        super(observable2);
        this.kind = b;
        this.onFinally = filter;
    }

    @Override
    public final void handle(ObserverSink observer) {
        byte b = this.kind;
        ItemFilter2 filter = this.onFinally;
        Observable2 observable2 = this.source;
        // Each subscription builds its own wrapper, so no observer state is shared between
        // subscribers.
        switch (b) {
            case 0:
                observable2.subscribe(new RelayObserver(observer, filter, (byte) 0));
                return;
            default:
                observable2.subscribe(new ForwardObserver(observer, filter));
                return;
        }
    }

}
