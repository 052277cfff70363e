/*
 * Errors of an ad's checks (kind 1: the brand-safety check of a full-page ad, which then stays unplaced).
 */
package unnamed;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

public final class AdErrorHandler implements Consumer<Throwable> {
    public final AdHolder holder;
    public final byte kind;

    public AdErrorHandler(AdHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        FlipLogger logger = AdController.LOG;
        if (logger.enabled) {
            Log.d(logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + logger.name, "Ad not placed: " + error.getMessage());
        }
    }
}
