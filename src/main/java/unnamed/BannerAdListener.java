/*
 * Listener of the banner-only DFP load (DfpAdHelper.handleDfpMraidAd): a loaded banner view goes onto the
 * holder, which is emitted once; a failure becomes the subject's error. Cancellation silences both.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Turns the ad callbacks of one banner request into results on subject. The caller shares
 * isCancelled and isReported with it, and each outcome's elapsed time counts from
 * requestTimeMillis.
 */
public final class BannerAdListener extends AdListener {
    public final AtomicBoolean isCancelled;
    public final AdManagerAdView adView;
    public final long requestTimeMillis;
    public final AtomicBoolean isReported;
    public final AdHolder adHolder;
    public final ResultSubject subject;

    public BannerAdListener(AtomicBoolean isCancelled, AdManagerAdView adView, long requestTimeMillis, AtomicBoolean isReported, AdHolder adHolder, ResultSubject subject, Section section) {
        this.isCancelled = isCancelled;
        this.adView = adView;
        this.requestTimeMillis = requestTimeMillis;
        this.isReported = isReported;
        this.adHolder = adHolder;
        this.subject = subject;
    }

    @Override
    public void onAdLoaded() {
        // A cancelled request returns before any timing is recorded or adHolder is touched.
        if (isCancelled.get()) {
            return;
        }
        // Elapsed time is now minus the request start: a start at 1000 ms and a load at 1850 ms
        // records 850 ms.
        GsonHelper.recordLoadingTime(isReported, System.currentTimeMillis() - requestTimeMillis, adHolder.ad, null, 0L);
        adHolder.adView = adView;
        // When subject is no longer active, adHolder still gets the view but nothing is sent.
        if (subject.isActive()) {
            subject.onNext(adHolder);
            subject.onComplete();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if (isCancelled.get()) {
            return;
        }
        GsonHelper.recordLoadingTime(isReported, System.currentTimeMillis() - requestTimeMillis, adHolder.ad, null, 0L);
        if (subject.isActive()) {
            // The message carries the numeric error code from the load error.
            subject.onError(new IOException("DFP banner ad request failed to load, error code (" + error.getCode() + ")"));
        }
    }

    @Override
    public void onAdOpened() {
        // This callback does not check isCancelled, so opening the ad logs a click even after
        // cancellation.
        AdController.logClick(adHolder.ad.click_tracking_urls, adHolder.ad);
    }
}
