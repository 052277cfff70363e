/*
 * Insets wrapper that converts the type mask with InsetTypes and forwards bounding-rectangle
 * queries to the platform insets. Consuming the cutout is a no-op.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.util.List;

public final class CutoutInsets extends InsetsApi30 {
   /**
    * Builds from another instance; the constructor below builds from raw platform WindowInsets
    * instead.
    */
   public CutoutInsets(InsetsCompat owner, CutoutInsets other) {
      super(owner, other);
   }

   public CutoutInsets(InsetsCompat owner, WindowInsets insets) {
      super(owner, insets);
   }

   @Override
   public void consumeCutout() {
   }

   @Override
   public List<Rect> getBoundingRects(int typeMask) {
      return platformInsets.getBoundingRects(InsetTypes.toPlatformType(typeMask));
   }

   @Override
   public List<Rect> getBoundingRectsIgnoringVisibility(int typeMask) {
      return platformInsets.getBoundingRectsIgnoringVisibility(InsetTypes.toPlatformType(typeMask));
   }
}
