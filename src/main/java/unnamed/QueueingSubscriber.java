/*
 * Buffers items from an upstream source in a bounded ItemQueue and calls QueueParent.drain after
 * every event, so the parent does all the consuming. Completion and errors only set fields; error
 * is written before the volatile done, so a drainer that sees done also sees the error.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Queues the items emitted by a source and asks the parent to drain them.
 */
public final class QueueingSubscriber implements Observer {
    public final ItemQueue queue;
    public final QueueParent parent;
    public volatile boolean done;
    public Throwable error;
    public final AtomicReference disposable = new AtomicReference<>();

    public QueueingSubscriber(QueueParent parent, int bufferSize) {
        this.parent = parent;
        queue = new ItemQueue(bufferSize);
    }

    @Override
    public final void onSubscribe(Cancellable d) {
        // setOnce keeps only the first upstream handle stored in disposable.
        DisposableUtils.setOnce(disposable, d);
    }

    @Override
    public final void onComplete() {
        done = true;
        parent.drain();
    }

    @Override
    public final void onError(Throwable e) {
        error = e;
        done = true;
        parent.drain();
    }

    @Override
    public final void onNext(Object v) {
        queue.offer(v);
        parent.drain();
    }
}
