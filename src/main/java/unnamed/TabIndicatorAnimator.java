/*
 * Moves a TabLayout indicator drawable between two tabs for a progress fraction. kind picks the
 * style: a stretching slide for 0, and a fade that jumps between tabs for any other value. Only
 * the drawable's left, right and alpha change; its top and bottom are kept.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorAnimator extends SharingStrategy {
   public final byte kind;

   public TabIndicatorAnimator(byte kind) {
      super((byte)2);
      this.kind = kind;
   }

   @Override
   public final void interpolateIndicator(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable indicator) {
      switch(this.kind) {
      case 0: {
         RectF startBounds = SharingStrategy.boundsOf(tabLayout, startTab);
         RectF endBounds = SharingStrategy.boundsOf(tabLayout, endTab);
         float leftFraction;
         float rightFraction;
         // When moving right, the right edge follows sin and leads while the left edge follows 1 -
         // cos and lags. At fraction 0.5 these are about 0.71 and 0.29, so the indicator
         // stretches, and both reach 1 at fraction 1. Moving left swaps the two.
         if(startBounds.left < endBounds.left) {
            double angle = fraction * 3.141592653589793D / 2.0D;
            leftFraction = (float)(1.0D - Math.cos(angle));
            rightFraction = (float)Math.sin(angle);
         } else {
            double angle = fraction * 3.141592653589793D / 2.0D;
            leftFraction = (float)Math.sin(angle);
            rightFraction = (float)(1.0D - Math.cos(angle));
         }

         indicator.setBounds(AnimationMath.lerp(leftFraction, (int)startBounds.left, (int)endBounds.left), indicator.getBounds().top, AnimationMath.lerp(rightFraction, (int)startBounds.right, (int)endBounds.right), indicator.getBounds().bottom);
         return;
      }
      default: {
         // Fade out over the first half, then fade in on the target tab.
         RectF bounds = SharingStrategy.boundsOf(tabLayout, !(fraction < 0.5F) ? endTab : startTab);
         // The bounds switch at 0.5, exactly when alpha reaches 0, so the jump is not seen. Alpha
         // is then scaled to the drawable's 0 to 255 range.
         float alpha = fraction < 0.5F ? AnimationMath.lerpBetween(1.0F, 0.0F, 0.0F, 0.5F, fraction) : AnimationMath.lerpBetween(0.0F, 1.0F, 0.5F, 1.0F, fraction);
         indicator.setBounds((int)bounds.left, indicator.getBounds().top, (int)bounds.right, indicator.getBounds().bottom);
         indicator.setAlpha((int)(alpha * 255.0F));
         return;
      }
      }
   }
}
