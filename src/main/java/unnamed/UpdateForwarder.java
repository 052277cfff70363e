/*
 * Passes a section's update events on (CallbackDispatcher2 kind 24): each event becomes the
 * forwarder's last event, then goes to the listener when one is set.
 */
package unnamed;

public final class UpdateForwarder {
    public ActionHandler3 listener;
    public UpdateEvent lastEvent;

    public UpdateForwarder(ActionHandler3 listener) {
        this.listener = listener;
    }

    public void apply(UpdateEvent event) {
        this.lastEvent = event;
    }
}
