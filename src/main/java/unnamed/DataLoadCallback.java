/*
 * Handles the results of two AppSessionManager loads, chosen by mode. Mode 0 hands a loaded
 * payload to a SessionTask run asynchronously and logs failures as dynamicStrings. Other modes
 * parse the bytes as a JSON string list into tocSections and log failures as trendingSearches.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.List;

public final class DataLoadCallback implements RemoteFileListener {
   public final byte mode;
   public final AppSessionManager owner;

   public DataLoadCallback(AppSessionManager owner, byte mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onLoaded(boolean success, byte[] data, String key) {
      byte mode = this.mode;
      // Both null checks run before the mode switch, so either mode rejects a null key or null
      // data.
      key.getClass();
      data.getClass();
      switch (mode) {
         case 0:
            // The success flag is forwarded unchanged, so the task runs even when success is
            // false.
            AppSessionManager.runAsyncRunnable(new SessionTask((byte) 1, this.owner, key, data, success));
            return;
         default: {
            StringListTypeToken3 type = new StringListTypeToken3();
            List list = (List) GsonHelper.readJsonStream(new ByteArrayInputStream(data), type);
            // A null parse result becomes EmptyList, so this path never leaves tocSections null.
            List result = list == null ? Collections.emptyList() : list;
            this.owner.tocSections = result;
            return;
         }
      }
   }

   @Override
   public final void onFailed(String key) {
      byte mode = this.mode;
      AppSessionManager owner = this.owner;
      switch (mode) {
         case 0: {
            FlipLogger logger = owner.logger;
            if (logger.enabled) {
               Log.w(logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + logger.name,
                     "fail loading dynamicStrings: ".concat(key));
            }
            return;
         }
         default: {
            FlipLogger logger = owner.logger;
            if (logger.enabled) {
               Log.w(logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + logger.name,
                     "fail loading trendingSearches: ".concat(key));
            }
            return;
         }
      }
   }
}
