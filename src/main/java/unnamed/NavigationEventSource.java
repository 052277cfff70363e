package unnamed;

/**
 * Exposes the navigation event dispatcher for callers to use.
 */
public interface NavigationEventSource {
    NavEventDispatcher getNavigationEventDispatcher();
}
