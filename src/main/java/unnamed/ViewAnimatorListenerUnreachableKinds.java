/*
 * App code that the original build kept in ViewAnimatorListener.onAnimationEnd: kind 1, the end of
 * a sliding view's hide animation. It records the view as not shown through ResultUtils.setShown
 * and reads a SlideAnimationState (hiddenOffset, onEnd); neither exists in the tree, nothing reads
 * what setShown records and nothing builds the kind, so what it marks can't be told. Moved here
 * verbatim; left out of the build.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

final class ViewAnimatorListenerUnreachableKinds {
    public byte kind;
    public Object primary;
    public Object secondary;

    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 1:
                animation.getClass();
                View view = (View) primary;
                view.setElevation(0.0f);

                SlideAnimationState config = (SlideAnimationState) secondary;
                float translationY = view.getTranslationY();
                float f2 = -view.getHeight();
                float f3 = config.hiddenOffset;
                // The hidden threshold is minus the height plus hiddenOffset. With height 100 and
                // hiddenOffset 10, any translationY at or below -90 counts as off screen, and the
                // view is made invisible (4 is View.INVISIBLE).
                if (translationY <= f2 + f3) {
                    ResultUtils.setShown(view, false);
                    view.setVisibility(4);
                }
                // onEnd is invoked whether or not the view was hidden.
                config.onEnd.invoke();
                break;
        }
    }
}
