/*
 * The subject an ad load pushes its AdHolder (or its error) into: an RxJava PublishSubject under the app's
 * name (PublishSubject is final). emitter/downstream.isActive() = a subscriber still waits for the result.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;
import java.util.concurrent.TimeUnit;

public final class ResultSubject extends Subject<AdHolder> {
    private final PublishSubject<AdHolder> subject = PublishSubject.create();
    public final ResultSubject emitter = this;
    public final ResultSubject downstream = this;

    public boolean isActive() { return subject.hasObservers(); }

    public Observable<AdHolder> timeout(long seconds) { return timeout(seconds, TimeUnit.SECONDS); }

    @Override public boolean hasObservers() { return subject.hasObservers(); }
    @Override public boolean hasThrowable() { return subject.hasThrowable(); }
    @Override public boolean hasComplete() { return subject.hasComplete(); }
    @Override public Throwable getThrowable() { return subject.getThrowable(); }
    @Override protected void subscribeActual(Observer<? super AdHolder> observer) { subject.subscribe(observer); }
    @Override public void onSubscribe(Disposable d) { subject.onSubscribe(d); }
    @Override public void onNext(AdHolder holder) { subject.onNext(holder); }
    @Override public void onError(Throwable e) { subject.onError(e); }
    @Override public void onComplete() { subject.onComplete(); }
}
