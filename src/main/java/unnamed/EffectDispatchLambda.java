/*
 * Holds a modifier, a content value and a changed mask. When invoked with a composer, it calls one
 * of five container composables, chosen by variant.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class EffectDispatchLambda implements Function2 {
   public final byte variant;
   public final Modifier modifier;
   public final Function2 content;
   public final int changed;

   public EffectDispatchLambda(Modifier modifier, Function2 content, int changed, byte variant) {
      this.variant = variant;
      this.modifier = modifier;
      this.content = content;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Unit unit = Unit.INSTANCE;
      byte variant = this.variant;
      int changed = this.changed;
      Function2 content = this.content;
      Modifier modifier = this.modifier;
      // The Integer argument is unboxed and ignored; each target receives the stored changed mask
      // with bit 1 set, passed through vu5.G.
      Composer composer = (Composer) composerArg;
      ((Integer)changedArg).intValue();
      // Variants 0 and 1 go to AppPrefsHub and 2 to ContentWrappers.Wrapper. Variant 3 goes to
      // ContentPanels.Panel, and every other byte, negatives included, falls to
      // ContentPanels.Frame.
      switch(variant) {
      case 0:
         AppPrefsHub.PrimaryContainer(modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
         return unit;
      case 1:
         AppPrefsHub.SecondaryContainer(modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
         return unit;
      case 2:
         ContentWrappers.Wrapper(modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
         return unit;
      case 3:
         ContentPanels.Panel(modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
         return unit;
      default:
         ContentPanels.Frame(modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
         return unit;
      }
   }
}
