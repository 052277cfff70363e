/*
 * RxJava's subscribe internals (observeOn + subscribeActual with its fatal-error handling) that the original build
 * inlined into FeedItemShowLess.showLessDialog, moved here verbatim; FeedItemShowLess subscribes through the public
 * API instead. Left out of the build because it needs RxJava's internal classes.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

object FeedItemShowLessLibraryKinds {
    fun subscribe0(observable: Observable<*>, scheduler: Any?, noOpConsumer: Consumer<in Throwable>, loadCallback: Action) {
        try {
            val observer = CallbackObserver(noOpConsumer, loadCallback)
            try {
                // Wrapping the observer in ScheduledObserver makes its callbacks run on
                // the given scheduler rather than on the thread that emits.
                observable.subscribeActual(ScheduledObserver(observer, scheduler))
            } catch (ex: NullPointerException) {
                throw ex
            } catch (ex: Throwable) {
                FatalErrors.throwIfFatal(ex)
                ErrorReporter.report(ex)
                val npe: Throwable = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                npe.initCause(ex)
                throw npe
            }
        } catch (ex: NullPointerException) {
            throw ex
        } catch (ex: Throwable) {
            throw NpeWrapper.wrap(ex, ex, "Actually not, but can't throw other exceptions due to RS", ex)
        }
    }

    fun subscribe1(observable: Observable<*>, scheduler: Any?, noOpConsumer: Consumer<in Throwable>, callback: Action) {
        try {
            val observer = CallbackObserver(noOpConsumer, callback)
            try {
                observable.subscribeActual(ScheduledObserver(observer, scheduler))
            } catch (ex: NullPointerException) {
                throw ex
            } catch (ex: Throwable) {
                FatalErrors.throwIfFatal(ex)
                ErrorReporter.report(ex)
                val npe: Throwable = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                npe.initCause(ex)
                throw npe
            }
        } catch (ex: NullPointerException) {
            throw ex
        } catch (ex: Throwable) {
            throw NpeWrapper.wrap(ex, ex, "Actually not, but can't throw other exceptions due to RS", ex)
        }
    }
}
