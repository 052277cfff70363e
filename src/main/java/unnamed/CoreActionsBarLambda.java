/*
 * Composable lambda bound to a CoreActionsBar. The one-argument constructor gives variant 0, which
 * renders the core actions row from the bar's state; the two-argument constructor gives variant 1,
 * which calls bar.Content.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import flipboard.gui.section.CoreActionsBar;

public final class CoreActionsBarLambda implements Function2 {
   public final byte variant;
   public final CoreActionsBar bar;

   public CoreActionsBarLambda(CoreActionsBar bar) {
      this.variant = 0;
      this.bar = bar;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Unit unit = Unit.INSTANCE;
      CoreActionsBar bar = this.bar;
      Composer composer = (Composer) composerArg;
      Integer changed = (Integer)changedArg;
      switch(this.variant) {
      case 0: {
         int flags = changed;
         int defaultFlag = CoreActionsBar.$stable;
         // When the low two bits of changed equal 2, shouldRun is false. In that case N decides
         // from the force bit, and when N returns false, Q is called instead of composing the row.
         boolean shouldRun = (flags & 3) != 2;
         int forceFlag = flags & 1;
         Composer composerImpl = composer;
         if(composerImpl.shouldExecute(shouldRun, forceFlag)) {
            CoreActionsBarContentKt.CoreActionsBarContent(bar, composerImpl, 0);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return unit;
      }
      default: {
         changed.getClass();
         int defaultFlag = CoreActionsBar.$stable;
         bar.Content(composer, RecomposeScopeImplKt.updateChangedFlags(1));
         return unit;
      }
      }
   }

   /**
    * The int only selects variant 1; its value is not stored.
    */
   public CoreActionsBarLambda(CoreActionsBar bar, int ignored) {
      this.variant = 1;
      this.bar = bar;
   }
}
