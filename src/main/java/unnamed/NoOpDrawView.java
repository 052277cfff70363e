/*
 * Overrides dispatchDraw and dispatchGetDisplayList with empty bodies, so neither dispatch does
 * anything for this view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

import androidx.compose.ui.platform.DrawChildContainer;

public final class NoOpDrawView extends DrawChildContainer {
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
