/*
 * Hands a login outcome to its listener on the main thread: kind 0 a completed login, kind 1 a
 * failure with its message (the credentials are kept for a retry of an existing account).
 */
package unnamed

class LoginResultRunnable(val kind: Int, val listener: LoginListener, val service: SocialProvider?, val credentials: LoginCredentials?,
                          val isExistingAccount: Boolean, val message: String? = null) : Runnable {
    constructor(listener: LoginListener, message: String?, credentials: LoginCredentials?, kind: Int) :
            this(kind, listener, null, credentials, false, message)

    override fun run() {
        if (kind == 0) {
            listener.onLoginComplete(service!!, isExistingAccount, credentials)
        } else {
            listener.onLoginFailed(message)
        }
    }
}
