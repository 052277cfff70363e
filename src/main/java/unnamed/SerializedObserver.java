/*
 * Wraps an observer so that calls arriving from several threads reach it one at a time. The thread
 * that finds done false delivers directly, while other threads append their notifications to
 * queue, and that first thread drains the queue before giving up the role. terminated is set by
 * dispose, onError and onComplete, and makes later events be dropped or reported instead of
 * delivered. onSubscribe must run first, since dispose and the null check in onNext use upstream.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.internal.util.NotificationLite;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class SerializedObserver implements Observer, Disposable {
    public Disposable upstream;
    public final Observer downstream;
    /**
     * True while some thread holds the right to call downstream; guarded by this object's lock.
     */
    public boolean done;
    public AppendOnlyLinkedArrayList queue;
    /**
     * Volatile so that the checks made outside the lock see updates from other threads.
     */
    public volatile boolean terminated;

    public SerializedObserver(Observer observer) {
        this.downstream = observer;
    }

    @Override
    public final void onSubscribe(Disposable cancellable) {
        // The downstream gets this wrapper rather than the upstream, so when it calls dispose this
        // wrapper is also marked terminated.
        if (DisposableHelper.validate(this.upstream, cancellable)) {
            this.upstream = cancellable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void dispose() {
        this.terminated = true;
        this.upstream.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public final void onNext(Object value) {
        if (!this.terminated) {
            // A null value cancels upstream and is turned into an error.
            if (value == null) {
                this.upstream.dispose();
                onError(ExceptionHelper.createNullPointerException("onNext called with a null value."));
                return;
            }
            AppendOnlyLinkedArrayList queue;
            synchronized (this) {
                // Rechecked under the lock, since termination may have happened after the
                // unsynchronized test.
                if (this.terminated) {
                    return;
                } else if (this.done) {
                    queue = this.queue;
                    if (queue == null) {
                        queue = new AppendOnlyLinkedArrayList(4);
                        this.queue = queue;
                    }
                    queue.add(NotificationLite.next(value));
                    return;
                } else {
                    this.done = true;
                }
            }
            // Delivered outside the lock so that other threads can queue notifications meanwhile.
            this.downstream.onNext(value);
            while (true) {
                synchronized (this) {
                    // The empty-queue check and the clearing of done happen in one synchronized
                    // block, so nothing queued by another thread is left undelivered.
                    queue = this.queue;
                    if (queue == null) {
                        this.done = false;
                        return;
                    }
                    this.queue = null;
                }
                Observer observer = this.downstream;
                // Draining stops as soon as a notification terminates the observer.
                if (queue.accept(observer)) {
                    return;
                }
            }
        }
    }

    @Override
    public final void onError(Throwable error) {
        if (this.terminated) {
            RxJavaPlugins.onError(error);
            return;
        }
        boolean alreadyTerminated;
        synchronized (this) {
            if (this.terminated) {
                alreadyTerminated = true;
            } else if (this.done) {
                // Another thread is emitting, so the error is handed to it through the queue, and
                // terminated blocks further events.
                this.terminated = true;
                AppendOnlyLinkedArrayList queue = this.queue;
                if (queue == null) {
                    queue = new AppendOnlyLinkedArrayList(4);
                    this.queue = queue;
                }
                // the error takes the first slot of the queue
                queue.setFirst(NotificationLite.error(error));
                return;
            } else {
                this.terminated = true;
                this.done = true;
                alreadyTerminated = false;
            }
        }
        // An error that arrives after termination goes to RxJavaPlugins.onError instead of downstream.
        if (alreadyTerminated) {
            RxJavaPlugins.onError(error);
        } else {
            this.downstream.onError(error);
        }
    }

    @Override
    public final void onComplete() {
        if (!this.terminated) {
            AppendOnlyLinkedArrayList queue;
            synchronized (this) {
                if (this.terminated) {
                    return;
                } else if (this.done) {
                    queue = this.queue;
                    if (queue == null) {
                        queue = new AppendOnlyLinkedArrayList(4);
                        this.queue = queue;
                    }
                    queue.add(NotificationLite.complete());
                    return;
                } else {
                    this.terminated = true;
                    this.done = true;
                }
            }
            this.downstream.onComplete();
        }
    }
}
