/*
 * Maps ih5 ordinals to switch case numbers, Ltr to 1 and Rtl to 2, with other entries left at 0; a
 * missing constant is skipped through NoSuchFieldError.
 */
package unnamed;

public abstract class LayoutDirectionSwitchMap {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[ih5.values().length];
      try {
         mapping[ih5.Ltr.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ih5.Rtl.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
   }
}
