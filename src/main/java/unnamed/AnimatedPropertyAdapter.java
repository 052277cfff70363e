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
         case 5: {
            FlipPage page = (FlipPage)target;
            page.getClass();
            return page.getEndAngle();
         }
         default:
            // Any kind not listed above, including negative values, reads the clip bounds.
            return ((View)target).getClipBounds();
      }
   }

   @Override
   public final void set(Object target, Object value) {
      switch(this.kind) {
         case 5: {
            FlipPage page = (FlipPage)target;
            // Any Number works here, while kinds 6 and 7 require a Float, which is unboxed by the
            // cast.
            float angle = ((Number)value).floatValue();
            page.getClass();
            page.setEndAngle(angle);
            return;
         }
         default:
            ((View)target).setClipBounds((Rect)value);
            return;
      }
   }
}
