/*
 * An observable stage that subscribes to the upstream source again for each new subscriber. Each
 * time, it uses a CallbackObserver that wraps that subscriber together with the two consumers and
 * two tasks given here, so every subscription gets its own observer.
 */
package unnamed;

public final class NavigateToFollowAction extends UpstreamObservable {
    public final ThrowingConsumer titleStore;
    public final ThrowingConsumer contentStore;
    public final Task2 onFollow;
    public final Task2 onUnfollow;

    public NavigateToFollowAction(Observable2 observable, ThrowingConsumer throwingConsumer, ThrowingConsumer throwingConsumer2, Task2 task, Task2 task2) {
        super(observable);
        this.titleStore = throwingConsumer;
        this.contentStore = throwingConsumer2;
        this.onFollow = task;
        this.onUnfollow = task2;
    }

    @Override
    public final void onAttach(DownstreamObserver observer) {
        source.subscribe(new CallbackObserver(observer, this.titleStore, this.contentStore, this.onFollow, this.onUnfollow));
    }
}
