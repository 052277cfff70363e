/*
 * Adapts a cancellable observer source to a subscriber. Signals pass downstream unchanged, and
 * cancelling downstream disposes the upstream handle.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class SubscriberAdapter implements Subscription, Observer {
    public Disposable upstreamDisposable;
    public final Subscriber downstream;

    @Override
    public final void onSubscribe(Disposable cancellable) {
        this.upstreamDisposable = cancellable;
        // Downstream receives this adapter as its subscription, so its cancel reaches the stored
        // upstream handle.
        this.downstream.onSubscribe(this);
    }

    @Override
    public final void request(long j) {
    }

    public SubscriberAdapter(Subscriber streamSubscriber) {
        this.downstream = streamSubscriber;
    }

    @Override
    public final void cancel() {
        this.upstreamDisposable.dispose();
    }

    @Override
    public final void onNext(Object obj) {
        this.downstream.onNext(obj);
    }

    @Override
    public final void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }
}
