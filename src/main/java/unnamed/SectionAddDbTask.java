/*
 * Database side of subscribing a section (UserSession.addSection): every subscribed section gets
 * its row (its id marks it followed), those the server's user state and the cover add as well as
 * the reader's own (persist set); a section to show at once is refreshed from the server.
 */
package unnamed;

public final class SectionAddDbTask extends DatabaseTask {
    public final UserSession session;
    public final Section section;
    public final boolean persist;
    public final boolean refreshImmediately;
    public final String itemIsInMagazine;
    public final String usageCategory;
    public final String usageEventName;

    public SectionAddDbTask(UserSession session, Section section, boolean persist, boolean refreshImmediately, String itemIsInMagazine, String usageCategory, String usageEventName) {
        this.session = session;
        this.section = section;
        this.persist = persist;
        this.refreshImmediately = refreshImmediately;
        this.itemIsInMagazine = itemIsInMagazine;
        this.usageCategory = usageCategory;
        this.usageEventName = usageEventName;
    }

    @Override
    public void perform() {
        SectionTask write = new SectionTask(section, (byte) 1);
        write.database = database;
        write.table = table;
        write.uid = session.userId; // a new session saves its cover before it becomes the current account
        write.run();
        if (refreshImmediately) {
            FeedSectionUpdater.refreshSection(section, false, section.hasVideoIcon());
        }
    }
}
