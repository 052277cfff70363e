/*
 * Holds a default ColorPair: one color plus that color at 0.4 alpha.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ThemeColors {
   public static final ColorPair DEFAULT_COLOR;

   static {
      long color = ColorKt.Color(4282550004L);
      DEFAULT_COLOR = new ColorPair(color, ColorConstants.withAlpha(color, 0.4F));
   }

   /** The color the context's theme gives the attribute, following a color resource reference. */
   public static int resolveColorAttr(int attr, Context context) {
      TypedValue value = new TypedValue();
      context.getTheme().resolveAttribute(attr, value, true);
      return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
   }
}
