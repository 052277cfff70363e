/*
 * Adapts an image view's layout changes into an observable stream. attach builds a layout-change
 * listener carrying the same kind byte as this attacher, so kind 0 yields listeners of mode 0 and
 * any other kind yields mode 1. The listener is handed to the observer as its disposable before it
 * is registered on the view, and nothing is registered when canSubscribe rejects the observer.
 */
package unnamed;

import android.widget.ImageView;

public final class ImageLayoutAttacher extends Observable2 {
    public final byte kind;
    public final ImageView view;

    public ImageLayoutAttacher(ImageView imageView, byte b) {
        this.kind = b;
        this.view = imageView;
    }

    @Override
    public final void attach(LayoutObserver observer) {
        byte b = this.kind;
        ImageView imageView = this.view;
        switch (b) {
            case 0:
                // Checked first, so an observer that cannot subscribe never gets a listener
                // attached to the view.
                if (VectorFactory.canSubscribe(observer)) {
                    ImageLayoutListener listener = new ImageLayoutListener(imageView, observer, (byte) 0);
                    observer.setDisposable(listener);
                    imageView.addOnLayoutChangeListener(listener);
                    return;
                }
                return;
            default:
                if (VectorFactory.canSubscribe(observer)) {
                    ImageLayoutListener otherListener = new ImageLayoutListener(imageView, observer, (byte) 1);
                    observer.setDisposable(otherListener);
                    imageView.addOnLayoutChangeListener(otherListener);
                    return;
                }
                return;
        }
    }
}
