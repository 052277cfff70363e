/*
 * Result of the login started from the home carousel: after a successful sign-in the pending
 * board action stored on the presenter runs; either way it is cleared.
 */
package unnamed

class SettingsRowAction(val host: HomeCarouselPresenter, val kind: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        val pending = host.createBoardListener
        host.createBoardListener = null
        if ((result as SignInResult).success) {
            pending?.invoke()
        }
        return Unit
    }
}
