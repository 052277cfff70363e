/*
 * State change that unsubscribes a section (UserSession.removeSection): it leaves the session's
 * sections; a section that was not subscribed changes nothing.
 */
package unnamed;

public final class SectionSaveTask implements StateChange {
    public final UserSession session;
    public final Section section;
    public final boolean persist;
    public final String usageCategory;
    public final String usageEventName;

    public SectionSaveTask(UserSession session, Section section, boolean persist, String usageCategory, String usageEventName) {
        this.session = session;
        this.section = section;
        this.persist = persist;
        this.usageCategory = usageCategory;
        this.usageEventName = usageEventName;
    }

    @Override
    public boolean applyChange() {
        return session.sections.remove(section);
    }
}
