/*
 * Gives per-direction view geometry chosen by direction. 0 uses height plus bottom margin, axis 1
 * and Y translation. 1 uses width plus left margin, axis 2 and negated X translation. Any other
 * value uses width plus right margin, axis 0 and plain X translation.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class SwipeDirectionHelper extends MetricsLogger {
    public final byte direction;

    public SwipeDirectionHelper(byte direction) {
        this.direction = direction;
    }

    @Override
    public final int getOuterSize(View view, ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (this.direction) {
            case 0:
                return view.getMeasuredHeight() + marginLayoutParams.bottomMargin;
            case 1:
                return view.getMeasuredWidth() + marginLayoutParams.leftMargin;
            default:
                return view.getMeasuredWidth() + marginLayoutParams.rightMargin;
        }
    }

    @Override
    public final int getAxis() {
        switch (this.direction) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public final ViewPropertyAnimator animateTranslation(View view, int i) {
        switch (this.direction) {
            case 0:
                return view.animate().translationY((float) i);
            case 1:
                // Negated, so an amount of 100 sets translationX to -100 and moves the view left.
                return view.animate().translationX((float) (-i));
            default:
                return view.animate().translationX((float) i);
        }
    }
}
