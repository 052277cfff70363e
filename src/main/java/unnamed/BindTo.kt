/*
 * Ties a stream to a view: it ends when the view is detached from its window.
 */
package unnamed

import android.view.View
import io.reactivex.rxjava3.core.Observable

fun <T : Any> Observable<T>.bindTo(view: View): Observable<T> = takeUntil(Observable.create<Unit> { emitter ->
    val listener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) = emitter.onNext(Unit)
    }
    view.addOnAttachStateChangeListener(listener)
    emitter.setCancellable { view.removeOnAttachStateChangeListener(listener) }
})
