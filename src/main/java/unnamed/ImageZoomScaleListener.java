/*
 * Drives pinch-zoom on an ImageViewTouch: while the view's c0 flag is set, each scale step
 * multiplies the current scale by the detector's factor, applies it around the gesture focus and
 * redraws. Every event reports handled, so the detector keeps the gesture.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class ImageZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
   public final ImageViewTouch touch;
   public boolean scaling;

   public ImageZoomScaleListener(ImageViewTouch touch) {
      super();
      scaling = false;
      this.touch = touch;
   }

   @Override
   public final boolean onScale(ScaleGestureDetector detector) {
      float spanDelta = detector.getCurrentSpan() - detector.getPreviousSpan();
      float targetScale = detector.getScaleFactor() * this.touch.getScale();
      if (this.touch.c0) {
         // The first scale event only arms the listener; zooming starts with the next one.
         if (this.scaling && spanDelta != 0.0F) {
            this.touch.e = true;
            // Clamps the target between getMinScale() - 0.1 and getMaxScale(); with min 1 and max
            // 4, a target of 0.5 becomes 0.9 and a target of 6 becomes 4.
            this.touch.j(Math.min(this.touch.getMaxScale(), Math.max(targetScale, this.touch.getMinScale() - 0.1F)),
                  detector.getFocusX(), detector.getFocusY());
            this.touch.invalidate();
            return true;
         } else {
            if (!this.scaling) {
               this.scaling = true;
            }

            return true;
         }
      } else {
         return true;
      }
   }
}
