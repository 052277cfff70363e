/*
 * Published when the profile's own details changed; its header is bound again (MultiRoleAdapter kind 24).
 */
package unnamed;

public final class ProfileRefreshEvent extends UiEvent {
    public ProfileRefreshEvent(UserSession userSession) {
        super(userSession);
    }
}
