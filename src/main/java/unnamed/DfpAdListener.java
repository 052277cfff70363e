/*
 * An ad-request listener that reports load time once either callback fires and routes the outcome
 * into a ResultSubject. Cancellation through `isCancelled` silences both load callbacks. `ad` is
 * an optional alternative ad: on success it is stored on the holder, and on failure it is emitted
 * instead of an error.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import flipboard.model.Ad;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DfpAdListener extends AdListener {
    public final AtomicBoolean isCancelled;
    public final long requestTimeMillis;
    public final AtomicBoolean isReported;
    public final AdHolder adHolder;
    public final Ad ad;
    public final long timeoutMillis;
    public final ResultSubject subscriber;

    public DfpAdListener(AtomicBoolean isCancelled, long requestTimeMillis, AtomicBoolean isReported, AdHolder adHolder, Ad ad, long timeoutMillis, ResultSubject subscriber) {
        this.isCancelled = isCancelled;
        this.requestTimeMillis = requestTimeMillis;
        this.isReported = isReported;
        this.adHolder = adHolder;
        this.ad = ad;
        this.timeoutMillis = timeoutMillis;
        this.subscriber = subscriber;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        ResultSubject singleSubject = this.subscriber;
        ResultSubject singleEmitter = singleSubject.emitter;
        error.getClass();
        if (this.isCancelled.get()) {
            return;
        }
        int code = error.getCode();
        FlipLogger log = AdController.LOG;
        log.getClass();
        if (log.enabled) {
            Log.d(log == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", log.name),
                    "DFP ad request failed to load, error code (" + code + ")");
        }
        long elapsedMillis = System.currentTimeMillis() - this.requestTimeMillis;
        Ad ad = this.adHolder.ad;
        ad.getClass();
        GsonHelper.recordLoadingTime(this.isReported, elapsedMillis, ad, this.ad, this.timeoutMillis);
        if (singleEmitter.isActive()) {
            Ad backupAd = this.ad;
            if (backupAd != null) {
                singleSubject.onNext(DfpAdHelper.wrapAd(backupAd, code == 3 ? "GAM_nofill_" + backupAd.flcpm : null));
                singleSubject.onComplete();
            } else if (singleEmitter.isActive()) {
                singleSubject.onError(new IOException("DFP ad request failed to load, error code (" + code + ")"));
            }
        }
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdLoaded() {
        if (this.isCancelled.get()) {
            return;
        }
        long requestTime = this.requestTimeMillis;
        long elapsedMillis = System.currentTimeMillis() - requestTime;
        AdHolder adHolder = this.adHolder;
        Ad ad = adHolder.ad;
        ad.getClass();
        GsonHelper.recordLoadingTime(this.isReported, elapsedMillis, ad, this.ad, this.timeoutMillis);
        Ad backupAd = this.ad;
        if (backupAd != null) {
            adHolder.backupAd = backupAd;
        }
    }

    @Override
    public final void onAdOpened() {
        Ad ad = this.adHolder.ad;
        AdController.logClick(ad.click_tracking_urls, ad);
    }
}
