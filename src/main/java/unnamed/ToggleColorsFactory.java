/*
 * Builds a layout modifier for a toggle. invoke resolves a ToggleStyle from the stored enabled
 * flag, shape, colors, elevation and stroke width, puts it with its size into a
 * ToggleStyleElement, and chains that onto LayoutModeRoot.INSTANCE. The resolve happens between
 * startGroup and endGroup on the passed composer, which must be a Composer2Impl; layoutMode and
 * changed are unused.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

public final class ToggleColorsFactory implements CoroutineScope2 {
   public final boolean enabled;
   public final EventEmitter shape;
   public final ToggleColors colors;
   public final float elevation;
   public final float strokeWidth;

   public ToggleColorsFactory(boolean enabled, EventEmitter shape, ToggleColors colors, float elevation, float strokeWidth) {
      this.enabled = enabled;
      this.shape = shape;
      this.colors = colors;
      this.elevation = elevation;
      this.strokeWidth = strokeWidth;
   }

   @Override
   public final Object invoke(Object layoutMode, Object composerObject, Object changed) {
      Composer composer = (Composer) composerObject;
      composer.startReplaceGroup(1398930845);
      ToggleStyle style = (ToggleStyle) AppPrefsHub.resolveToggleStyle(this.enabled, shape, this.colors, elevation, strokeWidth, composer, 0).getValue();
      float size = style.size;
      ToggleStyleElement element = new ToggleStyleElement(size, style, (byte) 2);
      Modifier result = ErrorReporter2.chain(LayoutModeRoot.INSTANCE, element);
      composer.endReplaceGroup();
      return result;
   }
}
