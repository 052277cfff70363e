/*
 * Binder whose only state is the BoundService it was created with.
 */
package unnamed;

import android.os.Binder;

public final class ServiceBinder extends Binder {
   public final BoundService service;

   public ServiceBinder(final BoundService service) {
      this.service = service;
   }
}
