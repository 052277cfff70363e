/*
 * A two-argument callback that renders the stored composition and style with the composer it
 * receives. It ignores its second argument and returns UnitValue.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

public final class RecomposeLambda implements Callback2 {
   public final StyleValue composition;
   public final long style;
   public final int sharedKey;

   public RecomposeLambda(StyleValue composition, long style, int sharedKey) {
      this.composition = composition;
      this.style = style;
      this.sharedKey = sharedKey;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer currentComposer = (Composer) composer;
      // Sets the lowest bit of sharedKey before adjustFlags, on every call.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.sharedKey | 1);
      ItemTracker.render(this.composition, this.style, currentComposer, flags);
      return UnitValue.INSTANCE;
   }
}
