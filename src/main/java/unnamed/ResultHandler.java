/*
 * Handles values delivered to a ProfileView, choosing the handling from the kind set at
 * construction. Kind 0 passes an Integer to the magazine count update. Kind 1 switches to the
 * magazines tab and refreshes the profile when a change event reports a change. Any other kind
 * posts a deferred action carrying a commentary result's profile metrics. Every branch returns
 * Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

import flipboard.model.CommentaryResult;

import java.util.Collection;

public final class ResultHandler implements ActionHandler3 {
   public final byte kind;
   public final ProfileView owner;

   public ResultHandler(ProfileView owner, byte kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object value) {
      Object result;
      switch (this.kind) {
         case 0:
            ProfileView.updateMagazineCount(this.owner, (Integer) value);
            result = Unit.INSTANCE;
            break;
         case 1:
            SignInResult event = (SignInResult) value;
            if (event.success) {
               this.owner.selectTab(ProfileTab.MAGAZINES, true);
               this.owner.refresh();
            }

            result = Unit.INSTANCE;
            break;
         default:
            CommentaryResult commentary = (CommentaryResult) value;
            Collection metrics = commentary.getProfileMetrics();
            // Null or empty metrics post nothing.
            if (metrics != null) {
               if (!metrics.isEmpty()) {
                  this.owner.post(() -> ProfileView.applyMetrics((java.util.List) metrics, this.owner));
               }
            }

            result = Unit.INSTANCE;
      }

      return result;
   }
}
