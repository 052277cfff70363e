/*
 * Captures a row's label, description, hint, state, enabled and visible flags, a modifier and an
 * int of flags, then renders them when invoked with a Composer2 and an Integer. kind 0 renders
 * through AppUtils.renderRow and kind 1 through AppUtils.renderStateRow. Both pass the same
 * arguments in the same order.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

public final class RowContentLambda implements Function2 {
   public final Modifier state;
   public final byte kind;
   public final String hint;
   public final String description;
   public final ActionHandler3 modifier;
   public final boolean enabled;
   public final boolean visible;
   public final int flags;
   public final String label;

   public RowContentLambda(
           String label,
           String description,
           String hint,
           Modifier state,
           boolean enabled,
           boolean visible,
           ActionHandler3 modifier,
           int flags
   ) {
      kind = 0;
      this.label = label;
      this.description = description;
      this.modifier = modifier;
      this.hint = hint;
      this.enabled = enabled;
      this.visible = visible;
      this.state = state;
      this.flags = flags;
   }

   public RowContentLambda(
           String label,
           String description,
           Modifier state,
           String hint,
           boolean enabled,
           boolean visible,
           ActionHandler3 modifier,
           int flags
   ) {
      // The fields are the same as in the first constructor, but state comes before hint in the
      // parameters. The argument types therefore pick the constructor, and with it kind 1.
      kind = 1;
      this.label = label;
      this.description = description;
      this.modifier = modifier;
      this.hint = hint;
      this.enabled = enabled;
      this.visible = visible;
      this.state = state;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composeUi, Object other) {
      switch (kind) {
         case 0: {
            Composer composer = (Composer) composeUi;
            ((Integer) other).intValue();
            // flags | 1 forces the lowest bit on before ErrorReporter2.adjustFlags, so flags 6
            // becomes 7.
            AppUtils.renderRow(
                    RecomposeScopeImplKt.updateChangedFlags(flags | 1),
                    composer,
                    modifier,
                    state,
                    label,
                    description,
                    hint,
                    enabled,
                    visible
            );
            return Unit.INSTANCE;
        }
        default: {
            Composer composer = (Composer) composeUi;
            ((Integer) other).intValue();
            // The call has the same shape as in kind 0 and differs only in the renderer.
            AppUtils.renderStateRow(
                    RecomposeScopeImplKt.updateChangedFlags(flags | 1),
                    composer,
                    modifier,
                    state,
                    label,
                    description,
                    hint,
                    enabled,
                    visible
            );
            return Unit.INSTANCE;
        }
      }
   }
}
