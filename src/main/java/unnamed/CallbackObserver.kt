/*
 * Watches a stream for its end: values are ignored, an error goes to onError and completion runs
 * onDone.
 */
package unnamed

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.observers.DisposableObserver

class CallbackObserver(val onErrorConsumer: Consumer<in Throwable>, val onDone: Action) : DisposableObserver<Any>() {
    override fun onNext(value: Any) {
    }

    override fun onError(error: Throwable) {
        onErrorConsumer.accept(error)
    }

    override fun onComplete() {
        onDone.run()
    }
}
