/*
 * An ExecutionContext element that exposes the ContextKey identifying it.
 */
package unnamed;

public interface KeyedElement extends ExecutionContext {
    ContextKey getKey();
}
