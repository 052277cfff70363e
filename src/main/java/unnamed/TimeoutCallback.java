/*
 * What a DFP load does when its stream fails (mostly the timeout): later load callbacks are silenced,
 * the loading time is recorded once, and an optional Flint ad is served instead of the error.
 */
package unnamed;

import android.util.Log;

import flipboard.model.Ad;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs on the error of the DFP load stream and returns the stream that replaces it.
 */
public final class TimeoutCallback implements Function<Throwable, ObservableSource<AdHolder>> {
    public final AtomicBoolean isCancelled;
    public final long timeoutSeconds;
    public final AtomicBoolean isReported;
    public final long requestTimeMillis;
    public final AdHolder adHolder;
    public final Ad ad;
    public final long loadingTime;

    public TimeoutCallback(AtomicBoolean isCancelled, long timeoutSeconds, AtomicBoolean isReported, long requestTimeMillis, AdHolder adHolder, Ad ad, long loadingTime) {
        this.isCancelled = isCancelled;
        this.timeoutSeconds = timeoutSeconds;
        this.isReported = isReported;
        this.requestTimeMillis = requestTimeMillis;
        this.adHolder = adHolder;
        this.ad = ad;
        this.loadingTime = loadingTime;
    }

    @Override
    public ObservableSource<AdHolder> apply(Throwable error) {
        // Set first, so the other load callbacks sharing this flag see the load as over and stay
        // silent.
        isCancelled.set(true);
        // The elapsed time runs from requestTimeMillis to now. The shared isReported flag is
        // passed along so that the time is recorded only once.
        GsonHelper.recordLoadingTime(isReported, System.currentTimeMillis() - requestTimeMillis, adHolder.ad, ad, loadingTime);
        FlipLogger log = AdController.LOG;
        if (log.enabled) {
            // The main logger writes under the bare tag. Any other logger adds its own name, as
            // LOG_TAG + ": " + name.
            Log.d(log == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", log.name),
                    "DFP ad request failed after " + timeoutSeconds + " s limit: " + error);
        }
        // With a fallback ad, the stream emits that one wrapped ad instead of failing. Without
        // one, the same error passes on downstream.
        return ad != null ? Observable.just(DfpAdHelper.wrapAd(ad, null)) : Observable.error(error);
    }
}
