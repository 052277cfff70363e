/*
 * Context element that puts its value on the current thread; update installs it and returns the
 * old value, restore puts that old value back.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ElementConsumer extends CoroutineContext.Element {
    Object update();

    void restore(Object oldState);
}
