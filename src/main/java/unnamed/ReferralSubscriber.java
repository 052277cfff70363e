package unnamed;

import android.os.SystemClock;

import flipboard.activities.FlipboardActivity;
import flipboard.model.LengthenURLResponse;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Opens a Play Store referral link that arrives while the first-launch screen is showing, then
 * closes that screen; startTime is the elapsed-realtime stamp of subscribing.
 */
public final class ReferralSubscriber implements Consumer<Object> {
    public final long startTime;
    public final FlipboardActivity activity;

    public ReferralSubscriber(long startTime, FlipboardActivity activity) {
        this.startTime = startTime;
        this.activity = activity;
    }

    @Override
    public void accept(Object referral) {
        LengthenURLResponse response = (LengthenURLResponse) referral;
        LengthenURLResponse.Result result = response != null && response.success ? response.result : null;
        if (result == null || result.url == null || activity.isFinishing()) {
            return;
        }
        EventConsumers.log.debug("play store referral after %d ms", SystemClock.elapsedRealtime() - startTime);
        LengthenedUrlOpener.openLengthenedUrl(activity, result, "firstlaunch", null);
        // The stored referral is handled now, as LaunchActivity does with it.
        AppPreferences.get().edit().remove("key_playstore_flipit_redirect").apply();
        activity.finish();
    }
}
