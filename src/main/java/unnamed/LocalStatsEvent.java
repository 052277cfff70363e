/*
 * Published when the locally counted likes and flips changed; the profile's metric bar shows them (MultiRoleAdapter kind 24).
 */
package unnamed;

public final class LocalStatsEvent extends UiEvent {
    public LocalStatsEvent(UserSession userSession) {
        super(userSession);
    }
}
