/*
 * Composable lambda that renders a toolbar through ToolbarDefaults.render from the captured text
 * state, flags, modifier, colors, shape, typography and content. Its three arguments are the inner
 * content slot, the composer and the change bitmask.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

public final class ComposeLambda3 implements Function3 {
   public final TextRange state;
   public final boolean enabled;
   public final boolean visible;
   public final ModifierChain modifier;
   public final EventEmitter colors;
   public final Function2 shape;
   public final TypographyStyle typography;
   public final ContentSlot content;

   public ComposeLambda3(TextRange state, boolean enabled, boolean visible, ModifierChain modifier, EventEmitter colors,
         Function2 shape, TypographyStyle typography, ContentSlot content) {
      this.state = state;
      this.enabled = enabled;
      this.visible = visible;
      this.modifier = modifier;
      this.colors = colors;
      this.shape = shape;
      this.typography = typography;
      this.content = content;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      Function2 innerContent = (Function2) first;
      Composer composer = (Composer) second;
      int changed = (Integer) third;
      // When neither the 2 nor the 4 bit is set, the composer is asked whether innerContent
      // changed: the result is 4 if it did and 2 if it did not.
      if ((changed & 6) == 0) {
         changed |= ((Composer) composer).changed(innerContent) ? 4 : 2;
      }

      // Masks the values 1, 2 and 16: a mask of 18 (unchanged 2 plus 16, with 1 clear) lets
      // shouldExecute skip, while 20 masks to 16 and counts as not skipping.
      boolean notSkipping = (changed & 0x13) != 18;
      int forceFlag = changed & 1;
      Composer composerImpl = (Composer) composer;
      if (composerImpl.shouldExecute(notSkipping, forceFlag)) {
         ToolbarDefaults.INSTANCE.render(this.state.value.text, innerContent, this.enabled, this.visible, this.modifier,
               this.colors, this.shape, null, null, this.typography, this.content, null, composerImpl,
               changed << 3 & 0x70);
      } else {
         composerImpl.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
