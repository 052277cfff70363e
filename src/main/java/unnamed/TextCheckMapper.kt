/*
 * Kind 16: asks the server whether a well-formed username is free; the answer goes to the input
 * (TaggedActionHandler kind 18: stored when the check succeeded, then re-validated) on the main
 * thread. Other text gives no request.
 */
package unnamed

import android.widget.EditText
import flipboard.gui.UsernameTextInput
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class TextCheckMapper(val editText: EditText, val input: UsernameTextInput, val kind: Int) : Function<String, ObservableSource<Any>> {
    override fun apply(text: String): ObservableSource<Any> {
        if (!UsernameTextInput.usernamePattern.matcher(text).matches()) return Observable.empty()
        return AppSessionManager.instance.flapClient().api().checkUsername(text)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response ->
                TaggedActionHandler(input, 18.toByte()).accept(response)
                response as Any
            }
    }
}
