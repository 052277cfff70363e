/*
 * Modifier node that is never locked, whose sticky flag mirrors enabled, and which passes any
 * callback straight to its listener.
 */
package unnamed;

public final class ToggleNode extends ModifierNode implements OverlayHost {
   public boolean enabled;
   public ActionHandler3 listener;

   @Override
   public final boolean isLocked() {
      return false;
   }

   @Override
   public final boolean isSticky() {
      return this.enabled;
   }

   /**
    * listener must be set before a callback arrives, or this call throws NullPointerException.
    */
   @Override
   public final void setCallback(ResultCallback callback) {
      this.listener.accept(callback);
   }
}
