/*
 * A FrameLayout that adds nothing beyond a constructor taking a Context.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public final class ContextFrameLayout extends FrameLayout {
   public ContextFrameLayout(Context context) {
      super(context);
   }
}
