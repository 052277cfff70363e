/*
 * Library code that the original build merged into AnimatedPropertyAdapter: androidx.transition's
 * bounds, translation-alpha and clip properties (kinds 0-4, 7) and AppCompat's SwitchCompat thumb
 * position (kind 6). Left out of the build: it needs those libraries' internals and nothing
 * compiled in the app builds these kinds. They stand here verbatim, as they stood in
 * AnimatedPropertyAdapter (get cases as get<kind>, set cases as set<kind>).
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;
import androidx.appcompat.widget.SwitchCompat;

final class AnimatedPropertyAdapterLibraryKinds {
    static Object get0(Object target) {
       RoundRectBounds bounds = (RoundRectBounds)target;
       return null;
    }

    static Object get1(Object target) {
       RoundRectBounds bounds = (RoundRectBounds)target;
       return null;
    }

    static Object get2(Object target) {
       View view = (View)target;
       return null;
    }

    static Object get3(Object target) {
       View view = (View)target;
       return null;
    }

    static Object get4(Object target) {
       View view = (View)target;
       return null;
    }

    static Object get6(Object target) {
       return ((SwitchCompat)target).S;
    }

    static Object get7(Object target) {
       View view = (View)target;
       return ViewCompatHelper.IMPL.getFloatValue(view);
    }

    static void set0(Object target, Object value) {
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

    static void set1(Object target, Object value) {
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

    static void set2(Object target, Object value) {
       View view = (View)target;
       PointF point = (PointF)value;
       // Moves only the right and bottom edges and keeps the current left and top.
       ViewCompatHelper.setLayerBounds(view, view.getLeft(), view.getTop(), Math.round(point.x), Math.round(point.y));
       return;
    }

    static void set3(Object target, Object value) {
       View view = (View)target;
       PointF point = (PointF)value;
       // Moves left and top and keeps right and bottom.
       ViewCompatHelper.setLayerBounds(view, Math.round(point.x), Math.round(point.y), view.getRight(), view.getBottom());
       return;
    }

    static void set4(Object target, Object value) {
       View view = (View)target;
       PointF point = (PointF)value;
       int left = Math.round(point.x);
       int top = Math.round(point.y);
       // Translates the view while keeping its size. For example, point (10,20) on a 100x50
       // view gives bounds 10,20,110,70.
       ViewCompatHelper.setLayerBounds(view, left, top, view.getWidth() + left, view.getHeight() + top);
       return;
    }

    static void set6(Object target, Object value) {
       ((SwitchCompat)target).setThumbPosition((Float)value);
       return;
    }

    static void set7(Object target, Object value) {
       View view = (View)target;
       float floatValue = (Float)value;
       ViewCompatHelper.IMPL.setFloatValue(view, floatValue);
       return;
    }
}
