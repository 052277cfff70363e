/*
 * Guards a set that must be empty whenever it is checked on the main thread. The main thread is
 * looked up from the main Looper on first use and cached in MainThreadHolder. Calling off the main
 * thread fails with a message instead.
 */
package unnamed;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadSetGuard {
   public final HashSet pendingItems;

   public MainThreadSetGuard() {
      this.pendingItems = new HashSet();
   }

   public final void verifyMainThreadEmpty() {
      if (MainThreadHolder.mainThread == null) {
         MainThreadHolder.mainThread = Looper.getMainLooper().getThread();
      }

      if (Thread.currentThread() == MainThreadHolder.mainThread) {
         Iterator iterator = this.pendingItems.iterator();
         if (iterator.hasNext()) {
            // A non-empty set throws, with the exception built from its first element.
            throw StringUtils2.unexpectedElement(iterator);
         }
         return;
      }

      Checks.fail("Must be called on the Main thread.");
   }
}
