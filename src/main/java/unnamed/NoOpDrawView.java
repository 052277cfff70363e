/*
 * Overrides dispatchDraw and dispatchGetDisplayList with empty bodies, so neither dispatch does
 * anything for this view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

public final class NoOpDrawView extends ct2 {
   @Override
   public final void dispatchGetDisplayList() {
   }

   @Override
   public final void dispatchDraw(final Canvas canvas) {
   }

   public NoOpDrawView(final Context context) {
      super(context);
   }
}
