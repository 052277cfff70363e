/*
 * Sets a view's pointer icon to a system icon, using the type carried by an ObjectPool value or
 * 1000 otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.PointerIcon;
import android.view.View;

public final class PointerIconHelper {
   public static final PointerIconHelper INSTANCE = new PointerIconHelper();

   public final void applyPointerIcon(View view, PointerIconType iconType) {
      PointerIcon icon;
      if (iconType instanceof ObjectPool) {
         Context context = view.getContext();
         icon = PointerIcon.getSystemIcon(context, ((ObjectPool)iconType).iconType);
      } else {
         Context context = view.getContext();
         icon = PointerIcon.getSystemIcon(context, 1000);
      }

      // Skips setPointerIcon when the view already has an equal icon, so repeated calls with the
      // same type change nothing.
      if (!GsonHelper.equalsNullable(view.getPointerIcon(), icon)) {
         view.setPointerIcon(icon);
      }

   }
}
