/*
 * Published when the user's followed sections changed; the profile's follow count is shown again (MultiRoleAdapter kind 24).
 */
package unnamed;

public final class FollowedSectionsChangedEvent extends UiEvent {
    public FollowedSectionsChangedEvent(UserSession userSession) {
        super(userSession);
    }
}
