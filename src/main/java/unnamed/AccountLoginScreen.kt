/*
 * Screens of the account login flow: index is the ViewFlipper child, usageName the usage event type.
 */
package unnamed

enum class AccountLoginScreen(val index: Int, val usageName: String) {
    BUTTONS(0, "login_buttons"),
    EMAIL_INPUT(1, "email_input"),
    DETAILS_INPUT(2, "details_input"),
    LOGIN_LINK_CHECK_EMAIL(3, "login_link_check_email")
}
