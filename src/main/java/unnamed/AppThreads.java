/*
 * The app-level holder the component builds once (ServiceFactory kind 0, index 1) and hands to
 * AppSessionManager; value is the extra request interceptor the component provides from it.
 */
package unnamed;

public final class AppThreads {
    public Object value;
}
