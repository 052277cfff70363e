/*
 * Binder that accepts messaging intents only from callers with this process's UID. Each intent is
 * run on the FirebaseMessagingService executor, and an eca listener for the request is attached to
 * the resulting task.
 */
package unnamed;

import android.content.Intent;
import android.os.Binder;
import android.os.Process;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessagingService;

public final class MessagingBinder extends Binder {
   public final a20 handler;

   public MessagingBinder(a20 handler) {
      this.handler = handler;
   }

   public final void dispatch(wsa request) {
      // Calls from any other UID go to pt2.g with a message and are not handled.
      if(Binder.getCallingUid() == Process.myUid()) {
         // Level 3 is Log.DEBUG, so this only logs when debug logging is enabled for the tag.
         if(Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "service received new intent via bind strategy");
         }

         Intent intent = request.a;
         FirebaseMessagingService service = (FirebaseMessagingService)this.handler.b;
         TaskCompletionSource source = new TaskCompletionSource();
         // The runnable receives source, and the listener below is attached to that source's task.
         service.a.execute(new l(service, intent, source, (byte)17));
         Task task = source.getTask();
         l30 executor = new l30((byte)1);
         task.addOnCompleteListener(executor, new eca(request, (byte)4));
      } else {
         pt2.g("Binding only allowed within app");
      }

   }
}
