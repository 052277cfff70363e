/*
 * A deferred load of the briefing ad step (BriefingAdLoader). Kind 0, a VAST persistent video ad:
 * when subscribed, the ad is handed to the transform for the section and the result emitted.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Supplier;

public final class AdLoadTask implements Supplier<ObservableSource<AdHolder>> {
    public final AdRequestState requestState;
    public final AdTransform transform;
    public final AdHolder holder;
    public final Section section;
    public final byte kind;

    public AdLoadTask(AdRequestState requestState, AdTransform transform, AdHolder holder, Section section, byte kind) {
        this.requestState = requestState;
        this.transform = transform;
        this.holder = holder;
        this.section = section;
        this.kind = kind;
    }

    @Override
    public ObservableSource<AdHolder> get() {
        return Observable.just(this.transform.transform(this.holder, this.section));
    }
}
