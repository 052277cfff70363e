/*
 * The deferred load of a DFP persistent video ad in the briefing ad step (BriefingAdLoader): when
 * subscribed, an ad that has its native ad goes to the transform for the section and the result is
 * emitted; without one nothing is emitted.
 */
package unnamed;

import com.google.android.gms.ads.nativead.NativeAd;

import flipboard.model.FeedItem;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Supplier;

public final class PersistentVideoAdTask implements Supplier<ObservableSource<AdHolder>> {
    public final AdRequestState requestState;
    public final int version;
    public final AdHolder holder;
    public final AdTransform transform;
    public final FeedItem item;
    public final Section section;
    public final NativeAd nativeAd;
    public final FeedItem refersTo;

    public PersistentVideoAdTask(AdRequestState requestState, int version, AdHolder holder, AdTransform transform, FeedItem item, Section section, NativeAd nativeAd, FeedItem refersTo) {
        this.requestState = requestState;
        this.version = version;
        this.holder = holder;
        this.transform = transform;
        this.item = item;
        this.section = section;
        this.nativeAd = nativeAd;
        this.refersTo = refersTo;
    }

    @Override
    public ObservableSource<AdHolder> get() {
        if (this.nativeAd == null) {
            return Observable.empty();
        }
        return Observable.just(this.transform.transform(this.holder, this.section));
    }
}
