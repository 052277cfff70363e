/*
 * App code of DeferredAction2 left out of the build: kinds that nothing in the tree constructs and whose classes or
 * members exist nowhere (0: AccountLoginActivity.onLoginFinished/getEmailNextButton2, reportFirstLaunchLogin;
 * 3: DismissibleHost, CompletableSignal; 4: QueuedAction). Moved verbatim. They stay out: AccountLoginActivity's
 * onLoginComplete already does 0's work (finish on an existing account, else the pending-details flag and the
 * details screen), and FlipboardLoginTracker has no first-launch login report; 3's host of a completable signal
 * and 4's queued action exist nowhere, and what they hold can't be told (the tree's Dismissible is another type).
 */
package unnamed;

import android.content.SharedPreferences;

import flipboard.activities.AccountLoginActivity;

final class DeferredAction2UnreachableKinds {
    static Object run(byte kind, Object target, boolean enabled) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0:
                AccountLoginActivity activity = (AccountLoginActivity) target;
                // When enabled, login finishes at once. Otherwise the pending-details flag is
                // saved before the details screen appears and the email next button is refreshed.
                if (enabled) {
                    activity.onLoginFinished(true);
                } else {
                    // The first-launch login is reported only when the activity is in its first
                    // launch, and only on the details path.
                    if (activity.inFirstLaunch) {
                        FlipboardLoginTracker.reportFirstLaunchLogin();
                    }

                    SharedPreferences.Editor editor = AppPreferences.get().edit();
                    editor.putBoolean("pref_pending_account_details", true);
                    editor.apply();
                    activity.showDetailsScreen();
                    activity.getEmailNextButton2().refresh();
                }

                return unit;
            case 3:
                DismissibleHost source = (DismissibleHost) target;
                if (enabled) {
                    Dismissible dismissible = source.getDismissible();
                    // With no dismissible, enabled does nothing; otherwise the signal is completed
                    // with Unit.
                    if (dismissible != null) {
                        ((CompletableSignal) dismissible).complete(unit);
                    }
                }

                return unit;
            case 4:
                QueuedAction item = (QueuedAction) target;
                if (enabled) {
                    QueuedAction.run(item);
                }

                return unit;
        }
        return unit;
    }
}
