/*
 * Turns each frame of a Float-valued animation into a progress fraction and passes it, with the
 * fixed start and end values, to every ProgressListener in the list, in list order.
 */
package unnamed;

import android.animation.ValueAnimator;

import java.util.Iterator;
import java.util.List;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int start;
    public final int end;
    public final List listeners;
    public final boolean reverse;

    public ProgressUpdateListener(List listeners, boolean reverse, int start, int end) {
        this.listeners = listeners;
        this.reverse = reverse;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        valueAnimator.getClass();
        final Object value = valueAnimator.getAnimatedValue();
        value.getClass();
        final Float animatedValue = (Float) value;
        // Divides by 3.1415927 so that value maps to 1.0; e.g. 0.7853982 gives 0.25, which becomes
        // 0.75 when reverse is set.
        float progress = animatedValue / 3.1415927f;
        final Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ProgressListener listener = (ProgressListener) iterator.next();
            listener.onProgress(reverse ? 1.0f - progress : progress, start, end);
        }
    }
}
