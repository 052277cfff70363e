/*
 * Outcome of following a profile's author (UserSession.followAuthor): a failed request puts the
 * follow flag back, as UnfollowAuthorTask does for an unfollow.
 */
package unnamed;

import flipboard.model.Ad;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * Only a failed request does anything here.
 */
public final class FollowAuthorTask extends DisposableObserver<Object> {
    public final UserSession session;
    public final Section section;
    public final boolean wasFollowing;
    public final String usageCategory;
    public final String usageEventName;
    public final Ad adSource;

    /**
     * Only session, section and wasFollowing are read in this class, and only on failure.
     */
    public FollowAuthorTask(UserSession session, Section section, boolean wasFollowing, String usageCategory, String usageEventName, Ad adSource) {
        this.session = session;
        this.section = section;
        this.wasFollowing = wasFollowing;
        this.usageCategory = usageCategory;
        this.usageEventName = usageEventName;
        this.adSource = adSource;
    }

    /**
     * A successful response needs no action here.
     */
    @Override
    public void onNext(Object result) {
    }

    @Override
    public void onError(Throwable e) {
        // Hands the error to an UnfollowAuthorTask built from the same session, section and
        // earlier follow state, so follow and unfollow failures are handled the same way.
        new UnfollowAuthorTask(session, section, wasFollowing).onError(e);
    }

    @Override
    public void onComplete() {
    }
}
