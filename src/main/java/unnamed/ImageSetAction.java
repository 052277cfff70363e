/*
 * Puts a loaded image into a PanningImageView (kind 0): the bitmap or drawable the loader delivers replaces the
 * view's picture, and the view measures again so the pan distance follows the new size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import flipboard.gui.PanningImageView;
import io.reactivex.rxjava3.functions.Consumer;

public final class ImageSetAction implements Consumer<Object> {
    public final PanningImageView view;
    public final Object image;
    public final byte kind;

    public ImageSetAction(PanningImageView view, Object image, byte kind) {
        this.view = view;
        this.image = image;
        this.kind = kind;
    }

    @Override
    public void accept(Object loaded) {
        if (loaded instanceof Bitmap) {
            view.imageView.setImageBitmap((Bitmap) loaded);
        } else if (loaded instanceof Drawable) {
            view.imageView.setImageDrawable((Drawable) loaded);
        }
        view.requestLayout();
    }
}
