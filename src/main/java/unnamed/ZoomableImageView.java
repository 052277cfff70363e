/*
 * The app's zoomable image view: the image-zoom library's touch view, with its centre and its
 * animated zoom open to the app's own listeners (ZoomOnScrollListener).
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ZoomableImageView extends ImageViewTouch {
    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public PointF getCenter() {
        return super.getCenter();
    }

    @Override
    public void zoomTo(float scale, float centerX, float centerY, long durationMs) {
        super.zoomTo(scale, centerX, centerY, durationMs);
    }
}
