/*
 * Adds itself to the handlers of the HandlerDispatcher held in listener when attached, and removes
 * itself when detached.
 */
package unnamed;

public final class ListenerHolderFragment extends ModifierNode {
    public HandlerDispatcher listener;

    @Override
    public final boolean autoInvalidates() {
        return false;
    }

    @Override
    public final void onAttach() {
        HandlerDispatcher pointerInputFilter = this.listener;
        if (pointerInputFilter != null) {
            // Removing before adding keeps this node listed at most once if attach runs again.
            pointerInputFilter.handlers.remove(this);
        }
        if (pointerInputFilter != null) {
            pointerInputFilter.handlers.add(this);
        }
        this.listener = pointerInputFilter;
    }

    @Override
    public final void onDetach() {
        HandlerDispatcher pointerInputFilter = this.listener;
        if (pointerInputFilter != null) {
            pointerInputFilter.handlers.remove(this);
        }
    }
}
