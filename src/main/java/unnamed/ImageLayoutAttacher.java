/*
 * Adapts an image view's layout changes into an observable stream. subscribeActual builds a layout-change
 * listener carrying the same kind byte as this attacher, so kind 0 yields listeners of mode 0 and
 * any other kind yields mode 1. The listener is handed to the observer as its disposable before it
 * is registered on the view, and nothing is registered when canSubscribe rejects the observer.
 */
package unnamed;

import android.os.Looper;
import android.widget.ImageView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ImageLayoutAttacher extends Observable<Object> {
    public final byte kind;
    public final ImageView view;

    public ImageLayoutAttacher(ImageView imageView, byte b) {
        this.kind = b;
        this.view = imageView;
    }

    @Override
    protected final void subscribeActual(Observer<? super Object> observer) {
        byte b = this.kind;
        ImageView imageView = this.view;
        switch (b) {
            case 0:
                // Checked first, so an observer that cannot subscribe never gets a listener
                // attached to the view.
                if (canSubscribe(observer)) {
                    ImageLayoutListener listener = new ImageLayoutListener(imageView, observer, (byte) 0);
                    observer.onSubscribe(listener);
                    imageView.addOnLayoutChangeListener(listener);
                    return;
                }
                return;
            default:
                if (canSubscribe(observer)) {
                    ImageLayoutListener otherListener = new ImageLayoutListener(imageView, observer, (byte) 1);
                    observer.onSubscribe(otherListener);
                    imageView.addOnLayoutChangeListener(otherListener);
                    return;
                }
                return;
        }
    }

    /** Views may be observed on the main thread only; elsewhere the observer gets an error. */
    private static boolean canSubscribe(Observer<? super Object> observer) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return true;
        }
        observer.onSubscribe(Disposable.empty());
        observer.onError(new IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().getName()));
        return false;
    }
}
