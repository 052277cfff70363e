/*
 * Maps ih5 ordinals to switch case numbers: Ltr to 1 and Rtl to 2. Any other constant stays 0.
 */
package unnamed;

public abstract class TextDirectionMapping {
   public static final int[] $SwitchMap$unnamed$ih5;

   static {
      int[] mapping = new int[ih5.values().length];
      // Each entry is guarded, so a missing constant leaves its slot at 0 instead of failing class
      // initialization.
      try {
         mapping[ih5.Ltr.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[ih5.Rtl.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$unnamed$ih5 = mapping;
   }
}
