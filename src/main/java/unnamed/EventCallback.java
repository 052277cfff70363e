/*
 * A callback that receives one event object; what the event is depends on the implementer's kind.
 */
package unnamed;

public interface EventCallback {
    void onEvent(Object event);
}
