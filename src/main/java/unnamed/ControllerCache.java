/*
 * Wraps one public ConcurrentHashMap of controllers that several threads can use.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ControllerCache {
    public final ConcurrentHashMap controllers = new ConcurrentHashMap<>();
}
