/*
 * An ExecutionContext element that exposes the ContextKey identifying it.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface KeyedElement extends CoroutineContext.Element {
    CoroutineContext.Key getKey();
}
