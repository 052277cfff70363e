/*
 * Animator listener that acts when an animation ends, the action picked by the kind byte.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import flipboard.createMagazine.CreateCustomMagazineActivity;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final Object target;
    public final byte kind;

    public AnimationEndListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 4:
                // The slide-out of the create-magazine screen is done: close it for real.
                CreateCustomMagazineActivity.finishWithoutAnimation((CreateCustomMagazineActivity) target);
                break;
        }
    }
}
