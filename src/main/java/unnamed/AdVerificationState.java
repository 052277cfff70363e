package unnamed;

import android.view.View;

import flipboard.activities.FlipboardActivity;

/** A native ad row's ad verification: the activity its session starts in, the ad's view, and the session while the ad is bound. */
public final class AdVerificationState {
    public final FlipboardActivity activity;
    public View adView;
    public AdVerificationSession session;

    public AdVerificationState(FlipboardActivity activity) {
        this.activity = activity;
    }
}
