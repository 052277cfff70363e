/*
 * Waits for an ad view's first layout, then hands the ad on and completes (TaggedCallback tag 0, for a view that
 * was not laid out yet).
 */
package unnamed;

import android.view.View;

import io.reactivex.rxjava3.core.ObservableEmitter;

public final class ViewLayoutListener implements View.OnLayoutChangeListener {
    public final ObservableEmitter emitter;
    public final AdHolder adHolder;
    public final byte kind;

    public ViewLayoutListener(ObservableEmitter emitter, AdHolder adHolder, byte kind) {
        this.emitter = emitter;
        this.adHolder = adHolder;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        emitter.onNext(adHolder);
        emitter.onComplete();
    }
}
