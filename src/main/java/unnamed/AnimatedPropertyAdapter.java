/*
 * A Property whose kind byte picks both the target type and the attribute it animates. The
 * attributes are: the corners of a RoundRectBounds, a View's layer bounds, a FlipPage end angle, a
 * SwitchCompat thumb, a float value through ViewCompatHelper.IMPL, or a View's clip bounds. get
 * returns null for kinds 0 to 4. Values arrive as PointF for the bounds kinds, as Number or Float
 * for the scalar kinds, and as Rect for the clip kind.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

public final class AnimatedPropertyAdapter extends Property {
   public final byte kind;

   public AnimatedPropertyAdapter(Class type, String name, byte kind) {
      super(type, name);
      this.kind = kind;
   }

   @Override
   public final Object get(Object target) {
      // Kinds 0 to 4 still cast the target, so a wrong type throws ClassCastException, yet they
      // always return null.
      switch(this.kind) {
         case 0: {
            RoundRectBounds bounds = (RoundRectBounds)target;
            return null;
         }
         case 1: {
            RoundRectBounds bounds = (RoundRectBounds)target;
            return null;
         }
         case 2: {
            View view = (View)target;
            return null;
         }
         case 3: {
            View view = (View)target;
            return null;
         }
         case 4: {
            View view = (View)target;
            return null;
         }
         case 5: {
            FlipPage page = (FlipPage)target;
            page.getClass();
            return page.getEndAngle();
         }
         case 6:
            return ((SwitchCompat)target).S;
         case 7: {
            View view = (View)target;
            return ViewCompatHelper.IMPL.getFloatValue(view);
         }
         default:
            // Any kind not listed above, including negative values, reads the clip bounds.
            return ((View)target).getClipBounds();
      }
   }

   @Override
   public final void set(Object target, Object value) {
      switch(this.kind) {
         case 0: {
            RoundRectBounds bounds = (RoundRectBounds)target;
            PointF point = (PointF)value;
            bounds.getClass();
            // Coordinates are rounded to the nearest int, so 10.5 becomes 11.
            bounds.left = Math.round(point.x);
            int top = bounds.top = Math.round(point.y);
            // the bounds are applied once both corners have been updated
            if (++bounds.topLeftCount == bounds.bottomRightCount) {
               ViewCompatHelper.setLayerBounds(bounds.view, bounds.left, top, bounds.right, bounds.bottom);
               bounds.topLeftCount = 0;
               bounds.bottomRightCount = 0;
            }

            return;
         }
         case 1: {
            RoundRectBounds bounds = (RoundRectBounds)target;
            PointF point = (PointF)value;
            bounds.getClass();
            bounds.right = Math.round(point.x);
            int bottom = bounds.bottom = Math.round(point.y);
            int bottomRightCount = ++bounds.bottomRightCount;
            // Example: if the top-left corner was already set once, topLeftCount is 1 and this
            // increment makes bottomRightCount 1 too. The rectangle is then applied and both
            // counters go back to 0. Otherwise the new edges wait for the other corner.
            if (bounds.topLeftCount == bottomRightCount) {
               ViewCompatHelper.setLayerBounds(bounds.view, bounds.left, bounds.top, bounds.right, bottom);
               bounds.topLeftCount = 0;
               bounds.bottomRightCount = 0;
            }

            return;
         }
         case 2: {
            View view = (View)target;
            PointF point = (PointF)value;
            // Moves only the right and bottom edges and keeps the current left and top.
            ViewCompatHelper.setLayerBounds(view, view.getLeft(), view.getTop(), Math.round(point.x), Math.round(point.y));
            return;
         }
         case 3: {
            View view = (View)target;
            PointF point = (PointF)value;
            // Moves left and top and keeps right and bottom.
            ViewCompatHelper.setLayerBounds(view, Math.round(point.x), Math.round(point.y), view.getRight(), view.getBottom());
            return;
         }
         case 4: {
            View view = (View)target;
            PointF point = (PointF)value;
            int left = Math.round(point.x);
            int top = Math.round(point.y);
            // Translates the view while keeping its size. For example, point (10,20) on a 100x50
            // view gives bounds 10,20,110,70.
            ViewCompatHelper.setLayerBounds(view, left, top, view.getWidth() + left, view.getHeight() + top);
            return;
         }
         case 5: {
            FlipPage page = (FlipPage)target;
            // Any Number works here, while kinds 6 and 7 require a Float, which is unboxed by the
            // cast.
            float angle = ((Number)value).floatValue();
            page.getClass();
            page.setEndAngle(angle);
            return;
         }
         case 6:
            ((SwitchCompat)target).setThumbPosition((Float)value);
            return;
         case 7: {
            View view = (View)target;
            float floatValue = (Float)value;
            ViewCompatHelper.IMPL.setFloatValue(view, floatValue);
            return;
         }
         default:
            ((View)target).setClipBounds((Rect)value);
            return;
      }
   }
}
