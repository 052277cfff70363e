package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/** Ignores the value it is given and continues with [source] (kind 9: run a save after an unfollow). */
class ObservableSuppliers<T : Any>(val source: Observable<T>, val kind: Int) : Function<Any, Observable<T>> {
    override fun apply(value: Any): Observable<T> = source
}
