/*
 * Announces on the session event bus that a section of the account changed (KindDispatcher kind 13 posts one per
 * section once the server accepts the change).
 */
package unnamed;

public final class ItemEventB extends AbstractSectionEvent {
    public final UserSession account;
    public final Section section;

    public ItemEventB(UserSession account, Section section) {
        super(account, section);
        this.account = account;
        this.section = section;
    }
}
