/*
 * A Property whose kind byte picks both the target type and the attribute it animates: kind 5 is
 * a FlipPage end angle, set from any Number, and every other kind is a View's clip bounds, set
 * from a Rect. The library kinds 0-4, 6 and 7 (layer bounds, SwitchCompat thumb, translation alpha)
 * stand in AnimatedPropertyAdapterLibraryKinds, outside the build; nothing in the build makes them,
 * and here they would read and set clip bounds too.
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
            // Any Number works here.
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
