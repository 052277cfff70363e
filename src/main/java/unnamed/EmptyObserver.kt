/*
 * Ends a stream that runs only for its side effects: values, errors and completion are all ignored.
 */
package unnamed

import io.reactivex.rxjava3.observers.DisposableObserver

class EmptyObserver(val kind: Byte = 0) : DisposableObserver<Any?>() {
    override fun onNext(value: Any?) {}

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
