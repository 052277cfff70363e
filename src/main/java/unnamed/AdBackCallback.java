/*
 * Back-press callback of an expanded MRAID ad (kind 5): Back closes the ad the way the creative's
 * own close does, through the MraidView's closed callback.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import flipboard.mraid.MraidView;

public final class AdBackCallback extends OnBackPressedCallback {
    public final MraidAdView adView;
    public final byte kind;

    public AdBackCallback(MraidAdView adView, byte kind, boolean enabled) {
        super(enabled);
        this.adView = adView;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        MraidView mraidView = MraidAdView.mraidViewOf(adView);
        mraidView.setState(MraidState.DEFAULT);
        mraidView.getMraidViewClosed().invoke();
    }
}
