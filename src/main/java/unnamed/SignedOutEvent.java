/*
 * Published when the user signed out; the profile shows no account (MultiRoleAdapter kind 24).
 */
package unnamed;

public final class SignedOutEvent extends UiEvent {
    public SignedOutEvent(UserSession userSession) {
        super(userSession);
    }
}
