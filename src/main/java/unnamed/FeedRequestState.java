/*
 * Holds a loading flag, callbacks and a listener, plus a StateRegistry created with this object as
 * its owner.
 */
package unnamed;

public final class FeedRequestState implements StateOwner {
    public boolean isLoading;
    public StateCallbacks callbacks;
    public StateListener listener;
    public final StateRegistry lifecycleRegistry;

    public FeedRequestState() {
        this.lifecycleRegistry = new StateRegistry(this);
    }
}
