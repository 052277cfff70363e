/*
 * Dispatcher base whose subclasses name another dispatcher as their delegate.
 */
package unnamed;

public abstract class ForwardingDispatcher extends DispatcherBase {
    public abstract DispatcherBase delegate();
}
