package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * Animates the action bar top of an ActionBarOverlayLayout. Direction 0 slides it back to
 * translationY 0; any other value slides it up by its full height.
 */
public final class OverlayAnimationRunnable implements Runnable {
    public final byte direction;
    public final ActionBarOverlayLayout layout;

    public OverlayAnimationRunnable(ActionBarOverlayLayout layout, byte direction) {
        this.direction = direction;
        this.layout = layout;
    }

    @Override
    public final void run() {
        byte direction = this.direction;
        ActionBarOverlayLayout layout = this.layout;
        switch (direction) {
            case 0:
                // Running offset animations are halted first, so only the new animator drives the
                // bar and is kept in mCurrentActionBarTopAnimator.
                layout.haltActionBarHideOffsetAnimations();
                layout.mCurrentActionBarTopAnimator = layout.mActionBarTop.animate().translationY(0.0F).setListener(layout.mTopAnimatorListener);
                return;
            default:
                layout.haltActionBarHideOffsetAnimations();
                // The height is read when run, so a bar 56 pixels tall moves to -56.
                layout.mCurrentActionBarTopAnimator = layout.mActionBarTop.animate().translationY(-layout.mActionBarTop.getHeight()).setListener(layout.mTopAnimatorListener);
        }
    }
}
