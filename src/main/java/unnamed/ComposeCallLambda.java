/*
 * Captures every argument of one AlertBuilderFactory.AlertContent call so that call can be
 * replayed later through the two-argument invoke, which receives a composer and a boxed Integer.
 * The stored fields are passed through unchanged, except the two changed masks, which first go
 * through vu5.G.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class ComposeCallLambda implements Function2 {
   public final pv text;
   public final Modifier modifier;
   public final jq9 style;
   public final long color;
   public final long secondaryColor;
   public final int count;
   public final long size;
   public final String label;
   public final e69 labelDecoration;
   public final String secondaryLabel;
   public final e69 secondaryLabelDecoration;
   public final boolean enabled;
   public final Function1 onChange;
   public final Function0 onClick;
   public final int changed;
   public final int changed1;
   public final short defaults;

   public ComposeCallLambda(pv text, Modifier modifier, jq9 style, long color, long secondaryColor, int count, long size, String label, e69 labelDecoration, String secondaryLabel, e69 secondaryLabelDecoration, boolean enabled, Function1 onChange, Function0 onClick, int changed, int changed1, int defaults) {
      this.text = text;
      this.modifier = modifier;
      this.style = style;
      this.color = color;
      this.secondaryColor = secondaryColor;
      this.count = count;
      this.size = size;
      this.label = label;
      this.labelDecoration = labelDecoration;
      this.secondaryLabel = secondaryLabel;
      this.secondaryLabelDecoration = secondaryLabelDecoration;
      this.enabled = enabled;
      this.onChange = onChange;
      this.onClick = onClick;
      this.changed = changed;
      this.changed1 = changed1;
      // The int is narrowed to short, so only its low 16 bits survive; a value such as 0x10001 is
      // stored as 1.
      this.defaults = (short)defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // A composer of any other type fails here with ClassCastException. The Integer argument is
      // only unboxed: its value is never used, and a null throws NullPointerException.
      Composer composer = (Composer) composerArg;
      ((Integer)changedArg).intValue();
      // Bit 1 of the stored changed mask is always forced on before vu5.G; changed1 is passed
      // through vu5.G without that bit.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
      AlertBuilderFactory.AlertContent(this.text, this.modifier, this.style, this.color, this.secondaryColor, this.count, this.size, this.label, this.labelDecoration, this.secondaryLabel, this.secondaryLabelDecoration, this.enabled, this.onChange, this.onClick, composer, flags, flags1, this.defaults);
      // The same q7a.a is returned after every call, whatever AlertContent does.
      return Unit.INSTANCE;
   }
}
