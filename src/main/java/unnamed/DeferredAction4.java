/*
 * Pairs a user session with a refresh's id: run logs the end of the refresh pass, then removes
 * duplicate sections. (The library methods that the original build merged into this class are in
 * DeferredAction4LibraryKinds.)
 */
package unnamed;

import android.util.Log;

public final class DeferredAction4 implements Runnable {
  public final Object target;
  public final long millis;

  public DeferredAction4(Object target, long millis) {
      this.millis = millis;
      this.target = target;
  }

  public void run() {
        UserSession session = (UserSession) this.target;
        FlipLogger logger = FeedSectionUpdater.updateLogger;
        // Logging happens only when the logger is enabled. The tag is LOG_TAG alone for the root
        // logger, otherwise "LOG_TAG: name".
        if (logger.enabled) {
            String prefix = "[";
            String suffix = "] << REFRESH END (all section refreshes completed!)";
            String tag;
            if (logger == FlipLogger.ROOT) {
               tag = FlipLogger.LOG_TAG;
            } else {
               tag = StringUtils2.concat(FlipLogger.LOG_TAG, ": ", logger.name);
            }
            Log.d(tag, prefix + this.millis + suffix);
        }

        // Runs whether or not logging is enabled.
        session.removeDuplicateSections();
    }
}
