/*
 * A BackCallbackBase that passes its OnBackInvokedDispatcher and priority straight to the base
 * constructor.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

public final class BackInvokeCompat extends BackCallbackBase {
   public BackInvokeCompat(OnBackInvokedDispatcher dispatcher, int priority) {
      super(dispatcher, priority);
   }
}
