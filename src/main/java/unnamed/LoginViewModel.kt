/*
 * Keeps the account login screen, the email screen's input state and whether the flow was logged
 * across activity recreation.
 */
package unnamed

import androidx.lifecycle.ViewModel

class LoginViewModel(val branchProvider: BranchProvider) : ViewModel() {
    var screen = AccountLoginScreen.BUTTONS
    var inputState = SignupStep.INPUT_EMAIL
    var initialized = false
    var flowLogged = false
    /** Set once the user asked to sign in, rather than being signed in by the app. */
    var isUserRequestedLogin = false
    var usernameOrEmail: String? = null
}
