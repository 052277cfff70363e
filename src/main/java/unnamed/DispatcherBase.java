/*
 * Base of the dispatchers (ForwardingDispatcher names another one as its delegate).
 */
package unnamed;

public abstract class DispatcherBase {}
