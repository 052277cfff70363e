package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/** Runs the callbacks beside the stream's events, in the order of the four arguments. */
fun <T : Any> Observable<T>.peek(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action, onAfterTerminate: Action): Observable<T> =
    doOnNext(onNext).doOnError(onError).doOnComplete(onComplete).doAfterTerminate(onAfterTerminate)

/** Runs [onError] when the stream ends with an error. */
fun <T : Any> Observable<T>.onDone(onError: Consumer<in Throwable>): Observable<T> = doOnError(onError)
