/*
 * Rx helpers for views: a stream bound to a view ends when the view leaves its window, and a view
 * keeps one retained subscription, disposing the previous one when a new one replaces it.
 */
package unnamed

import android.view.View
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.WeakHashMap

private val retained = WeakHashMap<View, Disposable>()

fun <T : Any> Observable<T>.bindToView(view: View): Observable<T> = ViewLifecycle.bind(this, view)

fun View.retainSubscription(subscription: Disposable) {
    retained.put(this, subscription)?.dispose()
}
