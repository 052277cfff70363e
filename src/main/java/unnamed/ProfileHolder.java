/*
 * A UI event for a user session whose profile changed; the services list refreshes on it as on
 * AccountHolder.
 */
package unnamed;

public final class ProfileHolder extends UiEvent {
    public ProfileHolder(UserSession userSession) {
        super(userSession);
    }
}
