/*
 * Callback that dispatches on kind. Kind 0 asks the parent of the owner's view to send an
 * accessibility event on that view's behalf and returns the parent's answer. Any other kind passes
 * the argument to invoke, which registers an observation through the view's snapshot observer.
 */
package unnamed;

import kotlin.Unit;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public final class OwnerCallback implements s14 {
   public final byte kind;
   public final lm owner;

   public OwnerCallback(final lm owner, final byte kind) {
      this.kind = kind;
      this.owner = owner;
   }

   private final Boolean requestSendEvent(AccessibilityEvent event) {
      lm owner = this.owner;
      View view = owner.d;
      // The view must have a parent; a view without one throws here.
      return view.getParent().requestSendAccessibilityEvent(view, event);
   }

    public final q7a invoke(final wh8 holder) {
       if (holder.b.contains(holder)) {
           z57 snapshotObserver = owner.d.getSnapshotObserver();
           OwnerCallback onCommit = owner.f0;
           g6 block = new g6(holder, owner, (byte) 7);
           // The owner's f0 callback is passed together with a block built from the holder and
           // owner.
           snapshotObserver.a.c(holder, onCommit, block);
       }
       // Returns q7a.a whether or not anything was registered.
       return q7a.a;
    }

   @Override
   public final Object a(final Object value) {
      switch (this.kind) {
         case 0:
            return this.requestSendEvent((AccessibilityEvent)value);
         default:
            return this.invoke((wh8) value);
      }
   }
}
