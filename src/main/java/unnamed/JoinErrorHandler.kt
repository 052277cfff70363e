/*
 * Error callback of the community-group join form (kind 15, the only kind built): the join button
 * leaves its loading state and the failure is shown.
 */
package unnamed

import flipboard.app.R
import io.reactivex.rxjava3.functions.Consumer

class JoinErrorHandler(private val joinView: CommunityGroupJoinView, private val kind: Byte) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        joinView.joinButton.showContent()
        ToastUtils.showError(R.string.something_wrong_error_message, joinView.activity)
    }
}
