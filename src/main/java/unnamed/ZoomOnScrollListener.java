/*
 * Turns a generic-motion scroll into one zoom step on the controller's ZoomableImageView. The zoom
 * is centred on the view's current centre and uses a duration argument of 50.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

public final class ZoomOnScrollListener implements View.OnGenericMotionListener {
    public final ImageZoomController zoomView;

    public ZoomOnScrollListener(ImageZoomController controller) {
        this.zoomView = controller;
    }

    @Override // android.view.View.OnGenericMotionListener
    public final boolean onGenericMotion(View view, MotionEvent motionEvent) {
        // Only a scroll (ACTION_SCROLL) zooms, by its vertical axis. Any other event
        // returns false so it propagates.
        if (motionEvent.getAction() != MotionEvent.ACTION_SCROLL) {
            return false;
        }
        // Positive vertical scroll zooms in, negative zooms out.
        boolean zoomIn = motionEvent.getAxisValue(MotionEvent.AXIS_VSCROLL) > 0.0f;
        ImageZoomController controller = this.zoomView;
        ZoomableImageView imageView = controller.imageView;
        // Each step scales by 1.2. Zooming in, 2.0 becomes 2.4; zooming out, 2.0 becomes about
        // 1.67, but never less than getMinScale.
        float max = zoomIn ? imageView.getScale() * 1.2f : Math.max(imageView.getMinScale(), controller.imageView.getScale() / 1.2f);
        ZoomableImageView target = controller.imageView;
        PointF center = target.getCenter();
        target.zoomTo(max, center.x, center.y, 50L);
        return true;
    }
}
