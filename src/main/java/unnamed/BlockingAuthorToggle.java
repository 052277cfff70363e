/*
 * Serves as both a refresh listener and a task for one section. onRefresh asks FeedSectionUpdater
 * to refresh the section, and run sets its table of contents' blocking-author flag to the inverse
 * of isBlocked() and announces the change to the section's pages.
 */
package unnamed;

public final class BlockingAuthorToggle implements RefreshListener, Task2 {

    public final Section section;

    public BlockingAuthorToggle(Section section) {
        this.section = section;
    }

    @Override
    public void onRefresh() {
        FeedSectionUpdater.refreshSection(this.section, false, true);
    }

    @Override
    public void run() {
        boolean z = !this.section.isBlocked();
        this.section.toc.setBlockingAuthor(z);
        // The section's pages follow the new state (SectionPageView.setupFollowButton), as after a follow.
        UserSession.eventBus.subject.onNext(new SectionChangedAction(AppSessionManager.instance.getUser(), this.section));
    }
}
