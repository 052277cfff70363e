/*
 * A helper that works for one detail screen (TypedHolder kind 9 keeps one, of kind 5, beside its activity).
 * Kind 5 listens to the progress-bar animation of the detail web view (FullscreenChromeClient): once the
 * bar has reached full progress it is hidden.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import flipboard.activities.DetailActivity;

public final class ActivityHelper extends AnimatorListenerAdapter {
    public final DetailActivity activity;
    public final byte kind;

    public ActivityHelper(DetailActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.kind == 5 && this.activity.getProgressBar().getProgress() >= 100) {
            this.activity.getProgressBar().setVisibility(View.GONE);
        }
    }
}
