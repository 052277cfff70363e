/*
 * Outcome of unfollowing a profile's author (UserSession.unfollowSection): the follow flag was
 * cleared at once, so a failed request sets it back to what it was and announces the section again.
 */
package unnamed;

import io.reactivex.rxjava3.observers.DisposableObserver;

public final class UnfollowAuthorTask extends DisposableObserver<Object> {
    public final UserSession session;
    public final Section section;
    public final boolean wasFollowing;

    public UnfollowAuthorTask(UserSession session, Section section, boolean wasFollowing) {
        this.session = session;
        this.section = section;
        this.wasFollowing = wasFollowing;
    }

    @Override
    public void onNext(Object result) {
    }

    @Override
    public void onError(Throwable e) {
        UserSession.log.error("author follow change failed: %s", e);
        section.toc.setFollowingAuthor(wasFollowing);
        UserSession.eventBus.subject.onNext(new SectionChangedAction(session, section));
    }

    @Override
    public void onComplete() {
    }
}
