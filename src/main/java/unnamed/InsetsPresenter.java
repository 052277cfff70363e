/*
 * Overrides d to pass the type mask, converted by kra.a, together with insets.e(), to setInsets on
 * the inherited field.
 */
package unnamed;

public class InsetsPresenter extends uqa {
   public InsetsPresenter() {
   }

   @Override
   public void d(int typeMask, ut4 insets) {
      this.e.setInsets(kra.a(typeMask), insets.e());
   }

   public InsetsPresenter(mra windowInsets) {
      super(windowInsets);
   }
}
