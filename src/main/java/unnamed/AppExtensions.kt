/*
 * Session helpers of the sign-in flow.
 */
package unnamed

object AppExtensions {
    /** A signed-in Flipboard account that has no username yet still owes its account details. */
    fun needsAccountDetails(session: AppSessionManager): Boolean {
        val account = session.currentUser().findAccountByService("flipboard") ?: return false
        return account.userService?.screenname.isNullOrEmpty()
    }
}
