/*
 * Ends an Rx chain when its lifecycle owner is destroyed. The lifecycle observer is added and removed
 * on the main thread (the lifecycle allows no other), whichever thread ends the chain.
 */
@file:JvmName("LifecycleBinding")

package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

fun <T : Any> bindToLifecycle(source: Observable<T>, owner: LifecycleOwner): Observable<T> =
    source.bindToLifecycle(owner.lifecycle)

fun <T : Any> Observable<T>.bindToLifecycle(lifecycle: Lifecycle): Observable<T> =
    takeUntil(Observable.create<Unit> { emitter ->
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            emitter.onNext(Unit)
            return@create
        }
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                emitter.onNext(Unit)
            }
        }
        lifecycle.addObserver(observer)
        emitter.setCancellable { lifecycle.removeObserver(observer) }
    }.subscribeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread()))
