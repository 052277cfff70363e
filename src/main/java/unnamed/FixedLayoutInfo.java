/*
 * Immutable LayoutResult holding a measured width and height, a values map and two ActionHandler3
 * callbacks, all returned as passed in.
 */
package unnamed;

import java.util.Map;

public final class FixedLayoutInfo implements LayoutResult {
   public final int height;
   public final ActionHandler3 primaryStyle;
   public final ActionHandler3 secondaryStyle;
   public final PlacementHost host;
   public final Map values;
   public final int width;

   public FixedLayoutInfo(int width, int height, Map values, ActionHandler3 primaryStyle, ActionHandler3 secondaryStyle, PlacementHost host) {
      this.width = width;
      this.height = height;
      this.values = values;
      this.primaryStyle = primaryStyle;
      this.secondaryStyle = secondaryStyle;
      this.host = host;
   }

   @Override
   public final Map getValues() {
      return this.values;
   }

   /**
    * Placement happens only here: secondaryStyle is invoked with the host's placementScope.
    * primaryStyle is only handed out by getPrimaryStyle.
    */
   @Override
   public final void applyBounds() {
      this.secondaryStyle.invoke(this.host.placementScope);
   }

   @Override
   public final ActionHandler3 getPrimaryStyle() {
      return this.primaryStyle;
   }

   @Override
   public final int getHeight() {
      return this.height;
   }

   @Override
   public final int getWidth() {
      return this.width;
   }
}
