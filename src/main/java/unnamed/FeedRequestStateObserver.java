/*
 * Watches a feed's request state and hands the touch events of its view on to listener (MultiActionCallback kind 18).
 */
package unnamed;

public final class FeedRequestStateObserver {
    public TouchListener listener;
}
