/*
 * Credentials a sign-in used, and whether they came from the saved-password store.
 */
package unnamed

class LoginCredentials(
    val email: String?,
    val password: String?,
    val usedSmartLock: Boolean = false,
    val isSavedCredential: Boolean = false) {
    /** The sign-in name, which is the email. */
    val username: String? get() = email
    val savedCredential: Boolean get() = isSavedCredential
}
