package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/** First-launch login state and the Play Store referral that arrives while the first launch runs. */
public final class FlipboardLoginTracker {
    /** Emits the lengthened link read from the Play Store install referrer. */
    public static final BehaviorSubject<Object> playStoreReferral = BehaviorSubject.create();
    /** Sign-in and sign-out events of the app's account (LoginEvent, LoggedOutEvent). */
    public static final EventBus loginEvents = new EventBus();
    /** The user id the app's account changed to, on each change. */
    public static final EventBus accountChanges = new EventBus();

    public static final FlipboardLoginTracker INSTANCE = new FlipboardLoginTracker();
    /** Where the install's deep link came from (AdjustDeepLinkListener). */
    public String navFrom;
    public String sectionId;
    public String sourceUrl;
    public String referralUrl;

    private FlipboardLoginTracker() {
    }

    /**
     * On a launch after the privacy policy changed (AdConfig.PrivacyPolicyUpdatedSeconds later than when it was
     * last seen), says so with a button that opens the policy, and records it as seen; true when shown.
     */
    public boolean maybeShowPrivacyPolicyDialog(flipboard.activities.FlipboardActivity activity) {
        if (AppPreferences.get().getLong("pref_key_privacy_policy_last_seen_seconds", 0L) >= AdConfig.get().PrivacyPolicyUpdatedSeconds) {
            return false;
        }
        PrivacyPolicyPrefs.instance.markShown("app_launch", false);
        new AlertBuilder(activity, 0).setTitle(flipboard.app.R.string.about_screen_privacy_policy)
                .setMessage(flipboard.app.R.string.privacy_policy_updated_message)
                .setPositiveButton(flipboard.app.R.string.ok_button, null)
                .setNeutralButton(flipboard.app.R.string.about_screen_privacy_policy, new DialogActionListener(activity, (byte) 2))
                .show();
        return true;
    }

    /** The first launch asks for a login while the user has no signed-in account yet. */
    public static boolean needsLogin() {
        UserSession user = AppSessionManager.instance.currentAccount;
        return user == null || user.accounts.isEmpty();
    }

    /** The cover asks for the login before the topic picker only a reader who once had an account here. */
    public static boolean shouldShowLogin() {
        return needsLogin() && AuthFlow.hasLoggedInBefore();
    }

    /** While the activity lives, a sign-in or sign-out rebuilds its menu (its actions depend on the account). */
    public static void track(ComponentActivity activity) {
        Disposable subscription = loginEvents.stream.observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> activity.invalidateOptionsMenu());
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                subscription.dispose();
            }
        });
    }
}
