/* Base of the events published for a user session: each carries the session it concerns. */
package unnamed;

public abstract class UiEvent {
    public final UserSession userSession;

    protected UiEvent(UserSession userSession) {
        this.userSession = userSession;
    }
}
