/*
 * One event delivered to one listener of a listener set.
 */
package unnamed;

public interface ListenerEvent {
    void invoke(Object listener);
}
