/*
 * The screens of a fediverse sign-in that StateAction (modes 23, 24) switches to: entering the
 * server, then the sign-up information.
 */
package unnamed;

public enum AuthScreen {
    ENTER_INSTANCE,
    SIGN_UP_INFORMATION
}
