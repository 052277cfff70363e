package unnamed;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/** First-launch login state and the Play Store referral that arrives while the first launch runs. */
public final class FlipboardLoginTracker {
    /** Emits the lengthened link read from the Play Store install referrer. */
    public static final BehaviorSubject<Object> playStoreReferral = BehaviorSubject.create();
    /** Sign-in and sign-out events of the app's account (LoginEvent, LoggedOutEvent). */
    public static final AdSubject loginEvents = new AdSubject();
    /** The user id the app's account changed to, on each change. */
    public static final AdSubject accountChanges = new AdSubject();

    private FlipboardLoginTracker() {
    }

    /** The first launch asks for a login while the user has no signed-in account yet. */
    public static boolean shouldShowLogin() {
        UserSession user = AppSessionManager.instance.currentAccount;
        return user == null || user.accounts.isEmpty();
    }
}
