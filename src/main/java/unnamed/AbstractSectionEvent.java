/*
 * Base for user-session events that carry the section they concern.
 */
package unnamed;

public abstract class AbstractSectionEvent extends UiEvent {
    public final Section sectionItem;

    public AbstractSectionEvent(UserSession userSession, Section section) {
        super(userSession);
        this.sectionItem = section;
    }
}
