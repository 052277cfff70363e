/*
 * Value object for an overscroll glow color and padding. Every instance is built with the same
 * fixed values, so any two compare equal.
 */
package unnamed;

public final class OverscrollConfig {
   public final long glowColor;
   public final DrawPadding drawPadding;

   public OverscrollConfig() {
      long color = ColorConverter.toColorLong(4284900966L);
      DrawPadding padding = AlertBuilderFactory.createPadding(3);
      this.glowColor = color;
      this.drawPadding = padding;
   }

   @Override
   public final boolean equals(Object other) {
      // Requires other's class to be exactly OverscrollConfig, so null or other types give false.
      // Colors are compared through ColorUtils.colorsEqual rather than as raw longs.
      if (this != other) {
         Class otherClass;
         if (other != null) {
            otherClass = other.getClass();
         } else {
            otherClass = null;
         }

         if (OverscrollConfig.class.equals(otherClass)) {
            OverscrollConfig config = (OverscrollConfig) other;
            long otherColor = config.glowColor;
            int seed = ColorConstants.SEED;
            if (ColorUtils.colorsEqual(this.glowColor, otherColor) && this.drawPadding.equals(config.drawPadding)) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      int seed = ColorConstants.SEED;
      // Computes 31 times the color's hash plus the padding's hash, using the same two fields that
      // equals compares.
      int hash = Long.hashCode(this.glowColor) * 31;
      return this.drawPadding.hashCode() + hash;
   }

   @Override
   public final String toString() {
      return "OverscrollConfiguration(glowColor=" + ColorConstants.colorToString(this.glowColor) + ", drawPadding=" + this.drawPadding + ")";
   }
}
