/*
 * Records a placeable and its size into one of two slots of ScrollRangeState: variant 0 writes the
 * first slot, and every other variant writes the second.
 */
package unnamed;

import kotlin.Unit;

public final class ScrollRangeCollector implements s14 {
   public final byte variant;
   public final ScrollRangeState state;
   public final zs3 scope;

   public ScrollRangeCollector(ScrollRangeState state, zs3 scope, byte variant) {
      this.variant = variant;
      this.state = state;
      this.scope = scope;
   }

   @Override
   public final Object a(Object value) {
      byte variant = this.variant;
      Unit unit = Unit.INSTANCE;
      int width = 0;
      zs3 scope = this.scope;
      ScrollRangeState state = this.state;
      of7 placeable = (of7)value;
      switch(variant) {
      case 0: {
         int height;
         // A null placeable stores a 0 by 0 size and a null placeable, clearing that slot.
         if(placeable != null) {
            // The null check on scope runs only when a placeable is given.
            scope.getClass();
            width = placeable.X();
            height = placeable.W();
         } else {
            height = 0;
         }

         // cv4.a packs width and height into one long, which is then wrapped in a cv4 for the
         // state.
         long size = cv4.a(width, height);
         state.firstSize = new cv4(size);
         state.firstPlaceable = placeable;
         return unit;
      }
      default: {
         int height;
         if(placeable != null) {
            scope.getClass();
            width = placeable.X();
            height = placeable.W();
         } else {
            height = 0;
         }

         long size = cv4.a(width, height);
         state.secondSize = new cv4(size);
         state.secondPlaceable = placeable;
         return unit;
      }
      }
   }
}
