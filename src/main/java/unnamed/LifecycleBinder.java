/*
 * Cuts an Observable short when its lifecycle owner is destroyed or its view leaves the window,
 * through takeUntil on a signal stream built from the matching listener. Each signal stream
 * registers its listener when takeUntil subscribes to it, and removes that listener when takeUntil
 * disposes it.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

/** Ends a stream when its activity (or other lifecycle owner) is destroyed. */
public final class LifecycleBinder {
    private LifecycleBinder() {
    }

    public static <T> Observable<T> bind(Observable<T> source, LifecycleOwner owner) {
        Observable<Lifecycle.Event> destroyed = Observable.<Lifecycle.Event>create(emitter -> {
            Lifecycle lifecycle = owner.getLifecycle();
            // An owner that is already destroyed emits at once, so the source ends immediately
            // instead of waiting for an event that will never come.
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onNext(Lifecycle.Event.ON_DESTROY);
                return;
            }
            LifecycleEventObserver observer = (src, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            lifecycle.addObserver(observer);
            // Removing the observer on disposal stops the lifecycle from holding it after the
            // stream ends; subscribeOn and unsubscribeOn below put both the add and the remove on
            // the main thread.
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        }).subscribeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread());
        return source.takeUntil(destroyed);
    }

    /** Ends a stream when its view is detached from the window. */
    public static <T> Observable<T> bind(Observable<T> source, android.view.View view) {
        Observable<Object> detached = Observable.create(emitter -> {
            android.view.View.OnAttachStateChangeListener listener = new android.view.View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(android.view.View v) {
                }

                @Override
                public void onViewDetachedFromWindow(android.view.View v) {
                    // The first detach ends the source for good, even if the view is attached
                    // again later.
                    emitter.onNext(v);
                }
            };
            view.addOnAttachStateChangeListener(listener);
            emitter.setCancellable(() -> view.removeOnAttachStateChangeListener(listener));
        });
        return source.takeUntil(detached);
    }
}
