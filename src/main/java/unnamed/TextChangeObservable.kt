/*
 * Emits the text of an EditText after each change, until the observer disposes.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/**
 * Each subscription builds one watcher that is both the TextWatcher and the Disposable given to
 * the observer. onTextChanged forwards the current text, and disposing removes the watcher from
 * the EditText. Nothing is emitted for the text already present at subscription.
 */
class TextChangeObservable(val editText: EditText) : Observable<CharSequence>() {
    override fun subscribeActual(observer: Observer<in CharSequence>) {
        val watcher = object : MainThreadDisposable(), TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Drops changes that arrive after disposal but before onDispose has removed the
                // listener.
                if (!isDisposed) observer.onNext(s)
            }

            override fun afterTextChanged(s: Editable) {}

            // MainThreadDisposable runs this on the main thread, even when disposal happens
            // elsewhere.
            override fun onDispose() = editText.removeTextChangedListener(this)
        }
        // Called before the listener is added, so the observer holds its disposable before any
        // onNext can reach it.
        observer.onSubscribe(watcher)
        editText.addTextChangedListener(watcher)
    }
}
