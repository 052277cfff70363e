/*
 * Confirm button of the account-privacy dialog (kind 0) and of the federation dialog (kind 1): runs onConfirm, sends
 * the change to the back end (kind 0 the account's privacy, kind 1 the federation choice) and records it on the
 * signed-in account; when that fails it shows the error and runs onCancel, which puts the switch back. onChanged runs
 * once the request has ended. onCancel also belongs to the dialog's other paths.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import flipboard.app.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PrivateAccountClickListener(
    val onConfirm: Action?,
    val makePrivate: Boolean,
    val onCancel: Action?,
    val context: Context?,
    val onChanged: Action?,
    val kind: Byte
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        onConfirm?.invoke()
        // Kind 1 is the federation dialog: makePrivate then carries the new federation state.
        val api = AppSessionManager.instance.flapClient().api()
        FlapExtensions.subscribeAndForget(
            (if (kind.toInt() == 1) api.updateFederation(makePrivate) else api.updateAccountPrivacy(makePrivate))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (!it.success) {
                        failed(it.errormessage)
                    } else if (kind.toInt() == 1) {
                        AppSessionManager.instance.currentAccount.apEnabled = makePrivate
                    } else {
                        AppSessionManager.instance.currentAccount.isPrivate = makePrivate
                    }
                }
                .doOnError { failed(null) }
                .doFinally { onChanged?.invoke() }
        )
    }

    private fun failed(message: String?) {
        if (context != null) ToastUtils.showError(context, message ?: context.getString(R.string.please_try_again_later))
        onCancel?.invoke()
    }
}
