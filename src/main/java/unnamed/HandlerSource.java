/*
 * Gives the handler that is told of timing changes now, if any.
 */
package unnamed;

public interface HandlerSource {
    ActionHandler3 getHandler();
}
