/*
 * State shared by an observer that buffers items and the loop that drains them: cancellation and
 * completion flags, the count of pending drain requests, and the observer items go to.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;

import java.util.concurrent.atomic.AtomicInteger;

public final class WorkState {
    public volatile boolean cancelled;
    public volatile boolean done;
    public final AtomicInteger wip = new AtomicInteger();
    public final Observer downstream;

    public WorkState(Observer downstream) {
        this.downstream = downstream;
    }
}
