/*
 * A ProgressBar that accepts progress as a fraction and answers setActive by returning its
 * argument with no other effect.
 */
package flipboard.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import unnamed.TextAlignable;

public class FLBusyView extends ProgressBar implements TextAlignable {
    public FLBusyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FLBusyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean setActive(boolean active) {
        return active;
    }

    public void setProgressPercent(float deltaPercent) {
        // Converts the fraction to units of getMax; for example, 0.25 with max 100 gives 25. The
        // view redraws only when the truncated value differs from the current progress.
        int deltaProgress = (int) (deltaPercent * getMax());
        if (deltaProgress != getProgress()) {
            setProgress(deltaProgress);
            invalidate();
        }
    }
}
