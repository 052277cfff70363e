/*
 * Forwards the stored holder contents, tracker and callback to each Listener it is given. Kind 0
 * calls onPrimaryEvent and every other kind calls onSecondaryEvent.
 */
package unnamed;

public final class ConsumerDispatch implements ResultListener {
    public final Callback callback;
    public final Holder holder;
    public final Tracker tracker;
    public final byte kind;

    public ConsumerDispatch(Holder holder, Tracker tracker, Callback callback, byte b) {
        this.kind = b;
        this.holder = holder;
        this.tracker = tracker;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        byte kind = this.kind;
        Callback callback = this.callback;
        Tracker tracker = this.tracker;
        Holder holder = this.holder;
        // The argument must be a Listener, and holder.second a PeriodId or null; otherwise the
        // casts throw ClassCastException.
        Listener listener = (Listener) obj;
        switch (kind) {
            case 0:
                listener.onPrimaryEvent(holder.first, (PeriodId) holder.second, tracker, callback);
                return;
            default:
                listener.onSecondaryEvent(holder.first, (PeriodId) holder.second, tracker, callback);
                return;
        }
    }
}
