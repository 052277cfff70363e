/*
 * Holds a default ColorPair: one color plus that color at 0.4 alpha.
 */
package unnamed;

public abstract class ThemeColors {
   public static final ColorPair DEFAULT_COLOR;

   static {
      long color = ColorConverter.colorToLong(4282550004L);
      DEFAULT_COLOR = new ColorPair(color, ColorConstants.withAlpha(color, 0.4F));
   }
}
