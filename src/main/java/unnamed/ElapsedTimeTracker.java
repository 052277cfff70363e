/*
 * Turns visibility flags into start and end callbacks. Only a change from hidden to visible
 * records the start time and reports startTracking. Only a change from visible to hidden reports
 * the elapsed milliseconds and resets the start time.
 */
package unnamed;

import android.os.SystemClock;

public final class ElapsedTimeTracker implements TextAlignable {
   public boolean active = false;
   public long startTime = 0L;
   public final ElapsedTimeListener listener;

   public ElapsedTimeTracker(ElapsedTimeListener listener) {
      this.listener = listener;
   }

   @Override
   public final boolean setActive(boolean active) {
      return onVisibilityChanged(active);
   }

   public final boolean onVisibilityChanged(boolean visible) {
      if (!this.active && visible) {
         this.startTime = SystemClock.elapsedRealtime();
         this.listener.startTracking();
      } else if (this.active && !visible) {
         this.listener.onViewed(SystemClock.elapsedRealtime() - this.startTime);
         this.startTime = 0L;
      }

      // Repeated calls with the same flag do nothing except store it, and the new flag is
      // returned.
      return this.active = visible;
   }
}
