/*
 * Reads an animator's total duration and seeks it to a play time. seek casts to AnimatorSet, so it
 * accepts only AnimatorSet instances.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

public abstract class AnimatorCompat
{
    public static long getTotalDuration(final Animator animator) {
        return animator.getTotalDuration();
    }

    public static void seek(final Animator animator, final long playTime) {
        ((AnimatorSet)animator).setCurrentPlayTime(playTime);
    }
}
