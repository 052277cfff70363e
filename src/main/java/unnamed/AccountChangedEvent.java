/* Posted on UserSession.eventBus when the signed-in user's account details change. */
package unnamed;

public final class AccountChangedEvent {
    public final UserSession session;

    public AccountChangedEvent(UserSession session) {
        this.session = session;
    }
}
