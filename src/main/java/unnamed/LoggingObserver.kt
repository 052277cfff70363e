/*
 * Ends a stream run for its side effect: values are ignored, an error is logged (MultiTypeAdapter's cover move).
 */
package unnamed

import io.reactivex.rxjava3.observers.DisposableObserver

class LoggingObserver(val kind: Byte) : DisposableObserver<Any?>() {
    override fun onNext(value: Any?) {}

    override fun onError(e: Throwable) {
        FlipLogger.main.warn("request failed: %s", e)
    }

    override fun onComplete() {}
}
