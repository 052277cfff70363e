/*
 * Runs one of six session jobs picked by a byte code, so that one Runnable type can be posted for
 * every job. The jobs are: saving or refreshing user state, loading sections, inserting the cover
 * story, signalling a refresh, signalling a refresh plus an account change, and loading magazines.
 * Each task holds only its code and the UserSession it acts on. All work goes through that
 * session's fields, its repository and the shared event bus.
 */
package unnamed;

import flipboard.model.UserState;

import java.util.ArrayList;

public final class DataLoadTask implements Runnable {
    public final byte label;
    public final UserSession session;

    public DataLoadTask(UserSession session, byte label) {
        this.label = label;
        this.session = session;
    }

    @Override
    public final void run() {
        // Any label above 4 falls to the default branch, which loads magazines.
        switch (this.label) {
            case 0: {
                UserState userState = this.session.pendingUserState;
                AppSessionManager sessionManager = this.session.sessionManager;
                // A pending user state takes priority and is saved. The account is refreshed only
                // when no state is pending and the session's user id differs from the current
                // account's.
                if (userState != null) {
                    CommonUtils.consume(this.session.saveUserState(userState));
                } else if (!this.session.userId.equals(sessionManager.getCurrentAccount().userId)) {
                    sessionManager.refreshAccountData(this.session);
                }
                return;
            }
            case 1:
                this.session.sessionManager.runInDatabase("sections", false, new SectionsCallback());
                return;
            case 2: {
                UserSession manager = this.session;
                manager.addSection(manager.coverStorySection, -1, true, false, true, null, null, null, true);
                return;
            }
            case 3:
                this.session.refreshSubject.subject.onNext(new RefreshEvent());
                return;
            case 4:
                this.session.refreshSubject.subject.onNext(new RefreshEvent());
                // The session's own refresh subject fires before the app-wide account event, so
                // refresh listeners see the signal first.
                UserSession.eventBus.subject.onNext(new AccountEvent(this.session));
                return;
            default: {
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                // The callback receives the followed list before the magazine list. Each list is
                // then stored on the session unless one came meanwhile (a login's reply, a fetch),
                // which is newer and stays; the logged counts are those of the session's lists.
                this.session.sessionManager.runInDatabase("magazines", false, new MagazineCallback(this.session, arrayList2, arrayList, (byte) 1));
                if (this.session.magazines == null) this.session.magazines = arrayList;
                if (this.session.followedMagazines == null) this.session.followedMagazines = arrayList2;
                UserSession.log.info("Loaded " + this.session.magazines.size() + " magazines and " + this.session.followedMagazines.size() + " contributor magazines from database");
                UserSession.eventBus.subject.onNext(new MagazinesLoadedEvent(this.session));
                return;
            }
        }
    }
}
