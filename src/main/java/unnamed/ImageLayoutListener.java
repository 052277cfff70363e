/*
 * Layout-change listener of an image view that hands each layout pass on to its observer until
 * disposed, when it removes itself from the view. mode 0 and 1 behave alike.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.Observer;

import kotlin.Unit;

public final class ImageLayoutListener extends MainThreadDisposable implements View.OnLayoutChangeListener {
    public final ImageView view;
    public final Observer<? super Object> observer;
    public final byte mode;

    public ImageLayoutListener(ImageView view, Observer<? super Object> observer, byte mode) {
        this.view = view;
        this.observer = observer;
        this.mode = mode;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (!isDisposed()) {
            observer.onNext(Unit.INSTANCE);
        }
    }

    @Override
    protected void onDispose() {
        view.removeOnLayoutChangeListener(this);
    }
}
