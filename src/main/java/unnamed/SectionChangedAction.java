/*
 * Posted on UserSession.eventBus when a section of the session is followed or unfollowed.
 */
package unnamed;

public final class SectionChangedAction {
    public final UserSession session;
    public final Section sectionItem;

    public SectionChangedAction(UserSession session, Section sectionItem) {
        this.session = session;
        this.sectionItem = sectionItem;
    }
}
