/*
 * Told when a ContextBoundHelperBase's initialization fails.
 */
package unnamed;

public interface InitializationHandler {}
