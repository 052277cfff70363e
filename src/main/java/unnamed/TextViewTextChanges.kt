/*
 * Emits a TextView's current text on subscribe and again after every change, until disposed.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

class TextViewTextChanges(private val view: TextView) : Observable<CharSequence>() {
    override fun subscribeActual(observer: Observer<in CharSequence>) {
        val watcher = Watcher(view, observer)
        // The observer gets its disposable before any value is sent, as the Observable contract
        // requires.
        observer.onSubscribe(watcher)
        view.addTextChangedListener(watcher)
        // The current text is sent once right away, so a subscriber has a value even if the text
        // never changes.
        observer.onNext(view.text)
    }

    private class Watcher(private val view: TextView, private val observer: Observer<in CharSequence>) :
        MainThreadDisposable(), TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        /**
         * Sends the whole new text s, not just the changed range.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // A change can still arrive after dispose and before the listener is removed.
            // MainThreadDisposable runs onDispose later on the main thread when disposed
            // elsewhere.
            if (!isDisposed) observer.onNext(s)
        }

        override fun afterTextChanged(s: Editable) {}

        override fun onDispose() {
            view.removeTextChangedListener(this)
        }
    }
}
