/*
 * Routes a click to one action of its ActionRow by kind: kind 0 runs a SingleActionRow's onAction,
 * kind 1 a MultiActionRow's primary action, and any other kind its secondary action, if one is
 * set.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ClickDispatcher implements View.OnClickListener {
   public final byte kind;
   public final ActionRow owner;

   public ClickDispatcher(ActionRow owner, byte kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onClick(final View it) {
      ActionRow owner = this.owner;
      switch (this.kind) {
         // Each case casts the owner, so the owner's type must match the kind or a
         // ClassCastException is thrown.
         case 0:
            ((SingleActionRow)owner).onAction.invoke();
            break;
         case 1:
            ((MultiActionRow)owner).onPrimaryAction.invoke();
            break;
         // Unlike the other actions, the secondary action may be null and is then skipped.
         default:
            Function0 listener = ((MultiActionRow) owner).onSecondaryAction;
            if (listener != null) {
               listener.invoke();
            }
      }

   }
}
