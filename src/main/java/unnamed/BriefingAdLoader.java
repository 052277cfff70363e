/*
 * An ad-pipeline step of the briefing feed that decides how each ad is loaded: a persistent video
 * ad (VAST, or DFP persistent video) goes through a deferred load task, any other ad passes
 * straight through. The fields keep the constructor's request state, transform and section, which
 * apply reads back. (The version counter and listener parts that the original build merged in are
 * media3's network-type observer: BriefingAdLoaderLibraryKinds.)
 */
package unnamed;

import com.google.android.gms.ads.nativead.NativeAd;

import flipboard.model.Ad;
import flipboard.model.FeedItem;

import io.reactivex.rxjava3.core.Observable;

public final class BriefingAdLoader implements Sink {
    public int version;
    public final Object executor;
    public final Object listeners;
    public final Object lock;
    public boolean started;

    @Override
    public Object apply(Object obj) {
        AdTransform adTransform = (AdTransform) this.listeners;
        AdHolder adHolder = (AdHolder) obj;
        AdRequestState requestState = (AdRequestState) this.executor;
        // When started is true, both deferred paths are skipped and the ad passes straight
        // through.
        boolean started = this.started;
        adHolder.getClass();
        Ad ad = adHolder.ad;
        FeedItem item = ad.item;
        NativeAd dfpUnifiedNativeAd = item != null ? item.getDfpUnifiedNativeAd() : null;
        FeedItem refersTo = item != null ? item.getRefersTo() : null;
        boolean vast = ad.isVast();
        Object sectionHolder = this.lock;
        // A VAST ad takes the deferred AdLoadTask path only when the persistent-video flag is on.
        // A truthy config string is checked first, and the flag itself is the fallback.
        if (vast) {
            TokenCheckTask tokenCheckTask = TokenCheckTask.getInstance();
            tokenCheckTask.getClass();
            if ((StringUtils.isTruthy(tokenCheckTask.getString("briefing_show_persistent_video_ads")) ? true : tokenCheckTask.isEnabled("briefing_show_persistent_video_ads"))
                    && !started) {
                // passThrough is false whenever a deferred task will produce the ad, and true only
                // on the plain just() path below.
                requestState.passThrough = false;
                Section section = (Section) sectionHolder;
                AdLoadTask adLoadTask = new AdLoadTask(requestState, adTransform, adHolder, section, (byte) 0);
                return Observable.defer(adLoadTask);
            }
        }
        // A DFP persistent-video ad also needs a referenced item and the AdConfig switch. Its task
        // receives the current version and the native ad, which may be null.
        if (ad.isDfpPersistentVideo() && refersTo != null && AdConfig.get().getEnableBriefingDfpPersistentVideoAds() && !started) {
            requestState.passThrough = false;
            int version = this.version;
            Section section = (Section) sectionHolder;
            PersistentVideoAdTask videoAdTask = new PersistentVideoAdTask(requestState, version, adHolder, adTransform, item, section, dfpUnifiedNativeAd, refersTo);
            return Observable.defer(videoAdTask);
        }
        requestState.passThrough = true;
        return Observable.just(adHolder);
    }

    public BriefingAdLoader(boolean started, AdRequestState requestState, AdTransform adTransform, Section section, int version) {
        this.started = started;
        this.executor = requestState;
        this.listeners = adTransform;
        this.lock = section;
        this.version = version;
    }
}
