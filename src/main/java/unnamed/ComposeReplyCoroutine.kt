/*
 * Runs as a suspend function so the submit can be awaited. All state comes from the controller,
 * whose commentItem supplies the service, target id, title and content used at each step. Login is
 * checked first. When it is missing, the flow stops and hands a dispatcher to the login launcher
 * instead of submitting.
 */
package unnamed

import android.widget.Toast
import com.flipboard.composeBridge.ComposeBridgeActivity
import flipboard.app.R
import java.lang.ref.WeakReference

/**
 * Submits a comment reply and handles its outcome:
 * - success runs `onSuccess` and reports the posted reply,
 * - unverified users are sent to verification,
 * - any other result shows an error toast.
 */
object ComposeReplyCoroutine {
    suspend fun run(
        viewModel: CommentThreadController,
        activity: ComposeBridgeActivity?,
        target: ReplyInput,
        shouldPost: Boolean,
        onSuccess: Action?
    ) {
        // Login is needed only when the service requires it and the user is not already signed in
        // to that service.
        if (!AppSessionManager.instance.currentAccount.hasService(viewModel.commentItem.service)) {
            // The dispatcher carries the controller, activity, target and onSuccess into the login
            // flow.
            viewModel.loginLauncher?.invoke(
                activity, viewModel.commentItem.service, "social_card",
                ActionDispatcher5(viewModel, activity, target, onSuccess, 0)
            )
            // Returning keeps the reply from being submitted while signed out.
            return
        }

        val result = viewModel.submitComment(target, shouldPost)
        when {
            result == PostSuccess -> {
                onSuccess?.invoke()
                // onSuccess runs before the posted reply is reported with the item's target id and
                // content.
                viewModel.onReplyPosted(viewModel.commentItem.targetId, viewModel.commentItem.content)
            }
            // Only the unverified-user error leads to verification. Other failures and any other
            // result fall to the toast.
            result is PostError && result.kind == PostErrorKind.UNVERIFIED_USER -> AppPromptHelper.requireEmailConfirmation(
                activity!!, viewModel.commentItem.targetId, viewModel.commentItem.targetTitle,
                AppSessionManager.instance.currentAccount.findAccountByService("flipboard")?.userService?.email, "comment", "social_card"
            )
            else -> {
                val toast = Toast.makeText(activity, R.string.reply_to_error_generic, Toast.LENGTH_LONG)
                // Replace any toast that is still showing.
                ToastUtils.lastToast?.get()?.cancel()
                // Held weakly, so the shared slot does not keep the toast alive.
                ToastUtils.lastToast = WeakReference(toast)
                toast.show()
            }
        }
    }
}
