/*
 * Holds a modifier, a content value and a changed mask. When invoked with a composer, it calls one
 * of five container composables, chosen by variant.
 */
package unnamed;

public final class EffectDispatchLambda implements d24 {
   public final byte variant;
   public final uh6 modifier;
   public final og1 content;
   public final int changed;

   public EffectDispatchLambda(uh6 modifier, og1 content, int changed, byte variant) {
      this.variant = variant;
      this.modifier = modifier;
      this.content = content;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      q7a unit = q7a.a;
      byte variant = this.variant;
      int changed = this.changed;
      og1 content = this.content;
      uh6 modifier = this.modifier;
      // The Integer argument is unboxed and ignored; each target receives the stored changed mask
      // with bit 1 set, passed through vu5.G.
      yh1 composer = (yh1)composerArg;
      ((Integer)changedArg).intValue();
      // Variants 0 and 1 go to AppPrefsHub and 2 to ContentWrappers.Wrapper. Variant 3 goes to
      // ContentPanels.Panel, and every other byte, negatives included, falls to
      // ContentPanels.Frame.
      switch(variant) {
      case 0:
         AppPrefsHub.PrimaryContainer(modifier, content, composer, vu5.G(changed | 1));
         return unit;
      case 1:
         AppPrefsHub.SecondaryContainer(modifier, content, composer, vu5.G(changed | 1));
         return unit;
      case 2:
         ContentWrappers.Wrapper(modifier, content, composer, vu5.G(changed | 1));
         return unit;
      case 3:
         ContentPanels.Panel(modifier, content, composer, vu5.G(changed | 1));
         return unit;
      default:
         ContentPanels.Frame(modifier, content, composer, vu5.G(changed | 1));
         return unit;
      }
   }
}
