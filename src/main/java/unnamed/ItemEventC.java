/*
 * Announces that a section's boards changed, so lists showing it load them again (MultiRoleAdapter kind 11).
 */
package unnamed;

public final class ItemEventC extends AbstractSectionEvent {
    public ItemEventC(UserSession userSession, Section section) {
        super(userSession, section);
    }
}
