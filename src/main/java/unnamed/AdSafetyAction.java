/*
 * Logs that the page after a full-page ad's slot failed the ad's brand-safety check.
 */
package unnamed;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

public final class AdSafetyAction implements Consumer<Throwable> {
    public final AdHolder holder;

    public AdSafetyAction(AdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void accept(Throwable error) {
        FlipLogger logger = AdController.LOG;
        if (logger.enabled) {
            Log.d(logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + logger.name, "Next page not brand safe for ad on page " + holder.ad.getPage());
        }
    }
}
