/*
 * Registers a device-id change listener on a context when constructed and removes it in
 * unregister. The context is held only weakly, so the tracker does not keep it alive.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class DeviceIdTracker {
   public final PlayerState parent;
   public final WeakReference contextRef;
   public final DeviceIdListener listener;

   public DeviceIdTracker(PlayerState parent, Context context) {
      this.parent = parent;
      this.contextRef = new WeakReference<>(context);
      this.listener = new DeviceIdListener(this);
      // The listener is called through an executor built on a handler created for the parent's
      // looper.
      HandlerQueue handlerQueue = parent.handlerFactory.create(parent.looper, null);
      context.registerDeviceIdChangeListener(new DispatchingExecutor(handlerQueue, (byte) 1), this.listener);
   }

   public final void unregister() {
      Context context = (Context) this.contextRef.get();
      // If the context has already been collected, there is nothing left to unregister from.
      if (context == null) {
         return;
      }
      context.unregisterDeviceIdChangeListener(this.listener);
   }
}
