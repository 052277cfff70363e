/*
 * Announced on UserSession.eventBus when the account created a board (magazine): its remote id.
 */
package unnamed;

public final class BoardCreatedEvent {
    public final UserSession account;
    public final String remoteId;

    public BoardCreatedEvent(UserSession account, String remoteId) {
        this.account = account;
        this.remoteId = remoteId;
    }
}
