package unnamed;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/** First-launch login state and the Play Store referral that arrives while the first launch runs. */
public final class FlipboardLoginTracker {
    /** Emits the lengthened link read from the Play Store install referrer. */
    public static final BehaviorSubject<Object> playStoreReferral = BehaviorSubject.create();

    private FlipboardLoginTracker() {
    }

    /** The first launch asks for a login while the user has no signed-in account yet. */
    public static boolean shouldShowLogin() {
        UserSession user = AppSessionManager.instance.currentAccount;
        return user == null || user.accounts.isEmpty();
    }
}
