/*
 * Wraps a pixel count with value equality and hashing on px alone. checkPositive is separate and
 * the constructor does not call it, so a Pixels may hold zero or a negative value.
 */
package unnamed;

/**
 * A size expressed in pixels.
 */
public final class Pixels implements DimensionValue {
   public final int px;

   public Pixels(int px) {
      this.px = px;
   }

   /**
    * Returns for 1 and above; 0 or a negative value goes to throwIllegalArgument.
    */
   public static void checkPositive(int value) {
      if (value > 0) {
         return;
      }
      ConfigDispatcher.throwIllegalArgument("px must be > 0.");
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof Pixels)) {
         return false;
      } else {
         Pixels pixels = (Pixels) other;
         if (px != pixels.px) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(px);
   }

   @Override
   public final String toString() {
      return StringUtils2.wrap(px, "Pixels(px=", ")");
   }
}
