package unnamed

import io.reactivex.rxjava3.observers.DisposableObserver

/** Ends the favorites sheet's server call (kind 0): the loading dialog goes away however the call ends. */
class SubscriberCallback(val sheet: FavoritesReorderSheet, val kind: Byte) : DisposableObserver<Any?>() {
    override fun onNext(value: Any?) {}

    override fun onError(e: Throwable) = sheet.activity.dismissProgressDialog()

    override fun onComplete() = sheet.activity.dismissProgressDialog()
}
