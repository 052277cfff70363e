/*
 * Handles message type 0 by dispatching the CallbackRecord it carries through the
 * AudioRoutingMonitor, under that monitor's state lock.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class RequestHandlerCallback implements Handler.Callback {
   public final AudioRoutingMonitor manager;

   public RequestHandlerCallback(AudioRoutingMonitor manager) {
      this.manager = manager;
   }

   @Override
   public final boolean handleMessage(Message message) {
      // Other message types return false, so the Handler processes them itself.
      if (message.what != 0) {
         return false;
      }
      AudioRoutingMonitor manager = this.manager;
      CallbackRecord record = (CallbackRecord) message.obj;
      synchronized (manager.state) {
         // Only records that are still current or queued get dispatched.
         if ((CallbackRecord) manager.current == record || (CallbackRecord) manager.queued == record) {
            manager.dispatch(record, 2);
         }
         // Type 0 counts as handled even when the record was stale and nothing was dispatched.
         return true;
      }
   }
}
