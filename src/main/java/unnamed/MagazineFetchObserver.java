/*
 * Receives the results of magazine and default-section fetches for one UserSession, and kind picks
 * how a result is handled. Kind 1 and other non-zero kinds share the session's magazineFetchState
 * counter. Each success or failure counts it down by one. The success that brings it to zero posts
 * a MagazinesLoadedEvent on the shared event bus.
 */
package unnamed;

import flipboard.model.DefaultSectionInfo;
import flipboard.model.Magazine;
import flipboard.model.MagazineListResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MagazineFetchObserver extends ErrorReportingObserver {
    /**
     * 0 adds default sections, 1 stores the session's own magazine list, and any other value
     * stores the followed-magazine list.
     */
    public final byte kind;
    public final UserSession owner;

    public MagazineFetchObserver(UserSession owner, byte kind) {
        super((byte) 0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onError(Throwable throwable) {
        switch (this.kind) {
            case 0:
                ErrorReporter2.report(null, throwable);
                break;
            case 1:
                // A failure still counts down the shared counter, so the remaining fetches can
                // reach zero. No event is posted from this path.
                this.owner.magazineFetchState.decrementAndGet();
                UserSession.log.error("failure fetching magazines: %s", throwable);
                break;
            default:
                this.owner.magazineFetchState.decrementAndGet();
                UserSession.log.error("failure fetching contributor magazines: %s", throwable);
                break;
        }

    }

    @Override
    public void onNext(Object t) {
        UserSession session;
        switch (this.kind) {
            case 0: {
                Map sectionsByLocale = (Map) t;
                // Example: with a default locale of fr_CA, the key "fr_CA" is tried first, then
                // "fr", then "en".
                String locale = Locale.getDefault().toString();
                String language = Locale.getDefault().getLanguage();
                if (!sectionsByLocale.containsKey(locale)) {
                    if (sectionsByLocale.containsKey(language)) {
                        locale = language;
                    } else {
                        locale = "en";
                    }
                }
                ArrayList sections = (ArrayList) sectionsByLocale.get(locale);

                for (int i = 0; i < sections.size(); ++i) {
                    DefaultSectionInfo section = (DefaultSectionInfo) sections.get(i);
                    Section sectionState = new Section(false, section.remoteid, null, section.title, "flipboard", section.imageURL);
                    // Only the final section passes true for this argument, so whatever addSection
                    // does for the last item happens once per batch.
                    boolean isLast = i == sections.size() - 1;
                    this.owner.addSection(sectionState, -1, true, true, isLast, "default_toc", null, null, true);
                }
                break;
            }
            case 1: {
                List<Magazine> magazines = ((MagazineListResult) t).magazines;
                session = this.owner;
                session.magazines = magazines;
                // A null list from the result is replaced by an empty mutable list, so both the
                // session field and the saved list are non-null.
                if (magazines == null) {
                    magazines = new ArrayList<>();
                    session.magazines = magazines;
                }
                AppSessionManager manager = AppSessionManager.instance;
                // Saves the list through the database runner under "magazines". The boolean is
                // false here and true in the followed-magazine branch.
                manager.runInDatabase("magazines", false, new SaveMagazinesTask(session, false, magazines));
                // Only the fetch that brings the counter to zero posts. With two fetches pending,
                // the first success goes 2 to 1 and the second goes 1 to 0 and posts.
                if (session.magazineFetchState.decrementAndGet() == 0) {
                    EventBus bus = UserSession.eventBus;
                    MagazinesLoadedEvent event = new MagazinesLoadedEvent(session);
                    bus.subject.onNext(event);
                }
                break;
            }
            default: {
                List followedMagazines = ((MagazineListResult) t).magazines;
                session = this.owner;
                session.followedMagazines = followedMagazines;
                if (followedMagazines == null) {
                    // Followed magazines fall back to the shared immutable empty list, unlike the
                    // mutable list used for kind 1.
                    followedMagazines = Collections.EMPTY_LIST;
                    session.followedMagazines = followedMagazines;
                }

                AppSessionManager manager = AppSessionManager.instance;
                manager.runInDatabase("magazines", false, new SaveMagazinesTask(session, true, followedMagazines));
                if (session.magazineFetchState.decrementAndGet() == 0) {
                    EventBus bus = UserSession.eventBus;
                    MagazinesLoadedEvent event = new MagazinesLoadedEvent(session);
                    bus.subject.onNext(event);
                }
            }
        }

    }
}
