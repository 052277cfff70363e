/*
 * Ties a stream to a view: the stream ends when the view is detached from its window.
 */
package unnamed;

import android.view.View;

import io.reactivex.rxjava3.core.Observable;

public final class ViewLifecycle {
    /**
     * takeUntil completes the source at the first detach after subscription; a view that is
     * already detached then emits nothing until it is attached and detached again.
     */
    public static <T> Observable<T> bind(Observable<T> source, View view) {
        return source.takeUntil(Observable.create(emitter -> {
            View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    emitter.onNext(v);
                }
            };
            view.addOnAttachStateChangeListener(listener);
            // This runs when takeUntil disposes this inner stream, after a detach or a downstream
            // dispose, so the listener is taken off the view.
            emitter.setCancellable(() -> view.removeOnAttachStateChangeListener(listener));
        }));
    }

    /**
     * Gives the same result as bind.
     */
    public static <T> Observable<T> bindTo(Observable<T> source, View view) {
        return bind(source, view);
    }

    /**
     * Gives the same result as bind.
     */
    public static <T> Observable<T> bindToView(Observable<T> source, View view) {
        return bind(source, view);
    }
}
