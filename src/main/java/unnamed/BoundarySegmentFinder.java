/*
 * Adapts an ActionSheet to the platform SegmentFinder. Each of the four boundary queries is
 * forwarded unchanged with the same offset, so every result, including any not-found value, comes
 * straight from the ActionSheet.
 */
package unnamed;

import android.text.SegmentFinder;

public final class BoundarySegmentFinder extends SegmentFinder {
   public final ActionSheet boundaries;

   public BoundarySegmentFinder(ActionSheet boundaries) {
      this.boundaries = boundaries;
   }

   public final int nextEndBoundary(int offset) {
      return this.boundaries.nextEndBoundary(offset);
   }

   public final int nextStartBoundary(int offset) {
      return this.boundaries.nextStartBoundary(offset);
   }

   public final int previousEndBoundary(int offset) {
      return this.boundaries.previousEndBoundary(offset);
   }

   public final int previousStartBoundary(int offset) {
      return this.boundaries.previousStartBoundary(offset);
   }
}
