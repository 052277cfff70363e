package unnamed

/** Hears how a sign-in or sign-up ended. */
interface LoginListener {
    fun onLoginFailed(message: String?)

    /** [isExistingAccount] tells a sign-in to an existing account from a newly created one. */
    fun onLoginComplete(service: SocialProvider, isExistingAccount: Boolean, credentials: LoginCredentials?)
}

/** A login screen that also takes the tokens of single sign-on providers. */
interface SsoLoginListener : LoginListener {
    fun onTokenReceived(service: String?, token: String, tokenType: String?, extra: String?)

    fun onServiceLoginError(service: String?, message: String?, reason: String?)

    fun onLoginCancelled(service: SocialProvider)
}
