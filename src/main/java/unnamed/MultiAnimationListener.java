/*
 * Applies each frame to the target its mode picks: a bottom sheet's background interpolation, a
 * holder's two icon alphas, a stored fraction, a tab strip's horizontal scroll, or a text input
 * layout's P0 fraction. A target of the wrong type throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

// One update listener shared by several animations; mode selects the target.
public final class MultiAnimationListener implements ValueAnimator.AnimatorUpdateListener {
   public final byte mode;
   public final Object target;

   public MultiAnimationListener(Object target, byte mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      byte mode = this.mode;
      Object target = this.target;
      switch (mode) {
         case 0: {
            float interpolation = (Float) animator.getAnimatedValue();
            SheetBackgroundDrawable drawable = ((BottomSheetBehavior) target).j;
            if (drawable != null) {
               SheetBackgroundState state = drawable.state;
               // Equal values are skipped; a change marks both paths dirty and invalidates, so
               // redraws happen only when the interpolation moves.
               if (state.interpolation != interpolation) {
                  state.interpolation = interpolation;
                  drawable.pathDirty = true;
                  drawable.shadowPathDirty = true;
                  drawable.invalidateSelf();
               }
            }
            return;
         }
         case 1: {
            // Maps 0..1 onto 0..255; 0.5 gives 127 because the cast truncates 127.5.
            int alpha = (int) ((Float) animator.getAnimatedValue() * 255.0F);
            IconFadeHolder holder = (IconFadeHolder) target;
            holder.first.setAlpha(alpha);
            holder.second.setAlpha(alpha);
            holder.host.invalidate();
            return;
         }
         case 2:
            ((FractionHolder) target).fraction = animator.getAnimatedFraction();
            return;
         case 3:
            ((TabLayout) target).scrollTo((Integer) animator.getAnimatedValue(), 0);
            return;
         default:
            ((TextInputLayout) target).P0.setFraction((Float) animator.getAnimatedValue());
            return;
      }
   }
}
